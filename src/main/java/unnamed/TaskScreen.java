/*
 * Canvas that runs its worker on a background thread when shown, then routes the outcome to the
 * command listener as successCommand or failureCommand, or else to returnScreen with errorAlert,
 * or to showNext.
 */
package unnamed;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

public final class TaskScreen extends BaseCanvas {
  public TaskRunner worker = null;
  private Thread thread = null;
  private Displayable returnScreen;
  private Alert errorAlert;

  public static final Command successCommand = new Command("Success", Command.OK, 0);
  public static final Command failureCommand = new Command("Failure", Command.OK, 0);

  public TaskScreen(Display d) throws IllegalArgumentException {
    super(d);
  }

  public final void showNotify() {
    super.showNotify();
    if (worker != null) {
      // A non-null thread means a run is still in progress, so showing the screen again starts no
      // second run.
      if (thread == null) {
        thread = new Thread(new TaskRunnable(this, worker));
        thread.start();
      }
    } else {
      // With no worker there is nothing to run, so the result goes out at once and counts as
      // success.
      display.callSerially(new Runnable() {
          public final void run() {
            notifyResult(TaskScreen.this);
          }
      });
    }
  }

  private void dispatchResult() {
    CommandListener l = commandListener;
    if (l != null) {
      if (worker != null && worker.hasError()) {
        l.commandAction(failureCommand, this);
      }
      else {
        l.commandAction(successCommand, this);
      }
      return;
    }
    // Without a listener, a failure shows the alert only if returnScreen is set; otherwise it goes
    // to showNext.
    if (worker != null && worker.hasError() && returnScreen != null) {
      showWithAlert(display, errorAlert, returnScreen);
    }
    else {
      showNext();
    }
  }

  public static void notifyResult(TaskScreen screen) {
    screen.dispatchResult();
  }

  public static Thread setThread(TaskScreen screen, Thread thread) {
    screen.thread = thread;
    return thread;
  }
}
