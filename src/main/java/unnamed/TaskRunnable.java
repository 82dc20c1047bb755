/*
 * Runs a TaskRunner off the UI thread, then always hands back to the UI thread to clear the
 * screen's thread and dispatch the result.
 */
package unnamed;

public final class TaskRunnable implements Runnable {
  private TaskRunner task;
  private final TaskScreen owner;

  public TaskRunnable(TaskScreen screen, TaskRunner task) throws IllegalArgumentException {
    owner = screen;
    if (task == null) {
      throw new IllegalArgumentException("Task parameter cannot be null");
    }
    this.task = task;
  }

  public final void run() {
    try {
      task.run();
    } finally {
      // In finally, so this runs even when task.run throws.
      owner.display.callSerially(new Runnable() {
        public final void run() {
          TaskScreen.setThread(owner, null);
          TaskScreen.notifyResult(owner);
        }
      });
    }
  }
}
