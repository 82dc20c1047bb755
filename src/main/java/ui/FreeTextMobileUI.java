package ui;

import app.text.Dialogs;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;

import unnamed.ApiRequest;
import unnamed.CallRecordStore;
import unnamed.CarrierChoice;
import unnamed.CarrierLoader;
import unnamed.CarrierStore;
import unnamed.CarriersRequest;
import unnamed.IdStore;
import unnamed.LastMessageStore;
import unnamed.MessageSender;
import unnamed.RecentStore;
import unnamed.TaskRunner;
import unnamed.TaskScreen;

/**
 * Screens are built lazily by their getters, and commandAction routes each command by the screen
 * it came from.
 */
public class FreeTextMobileUI extends MIDlet implements CommandListener {
	//my data
	public static Vector carriers = new Vector();
	public static Vector sentMessages = new Vector();
	public static Vector savedNumbers = new Vector();
	public static String deviceId = "";

	/**
	 * The FreeTextMobileUI constructor.
	 */
	public FreeTextMobileUI() {
		// Registers this MIDlet with Dialogs so shared helpers can reach it.
		Dialogs.midlet = this;
	}

	/**
	 * Initilizes the application.
	 * It is run only once, through <code>ensureInitialized</code>.
	 */
	public void initialize() {
		callRecordStore = null;
		helpTitle = "Help";
		createPrefix = "Create ";
		refreshLabel = "Refresh carrier list";
		createNewLabel = "Create New";
		helpMenuLabel = "Help";
		sendTitle = "Send Text Message";
		updatingText = "Updating carrier list...";
		sendingText = "Sending text message...";
		pendingSend = false;
		// Runs last, after the labels and flags are set.
		setUpDevice();
	}

	/**
	 * Performs an action assigned to the selected command.
	 * @see javax.microedition.lcdui.CommandListener#commandAction(javax.microedition.lcdui.Command, javax.microedition.lcdui.Displayable)
	 */
	public void commandAction(Command command, Displayable displayable) {
		// The screen is checked first and then the command. On task screens the success and
		// failure commands report how the background task ended.
		if (displayable == mainForm) {
			if (command == exitCommand) {
				exitApp();
			} else if (command == menuCommand) {
				Dialogs.replace(getDisplay(), getMenuList());
			}
		} else if (displayable == sendForm) {
			if (command == sendCommand) {
				//send
				getSendingCanvas().setText(sendingText);
				getSendingCanvas().worker = getSendRequest();
				Dialogs.replace(getDisplay(), getSendingCanvas());
			} else if (command == sendCancelCommand) {
				//display menu
				Dialogs.replace(getDisplay(), getMenuList());
			}
		} else if (displayable == sendingCanvas) {
			if (command == TaskScreen.successCommand) {
				//display result
				getRecentMessagesItem();//force update of messages list
				Dialogs.replace(getDisplay(), getSentAlert(), getMainForm());
			} else if (command == TaskScreen.failureCommand) {
				//display error alert, and return to sending form
				getErrorAlert().setString(getSendingCanvas().worker.getErrorMessage());
				getRecentMessagesItem();//force update of messages list
				Dialogs.replace(getDisplay(), getErrorAlert(), getSendForm());
			}
		} else if (displayable == updatingCanvas) {
			if (command == TaskScreen.successCommand) {
				//if sendRequest was pending complete it now.
				if (pendingSend) {
					Dialogs.replace(getDisplay(), getMenuList());
					getSendForm().setTitle(sendTitle);
					Dialogs.replace(getDisplay(), getSendForm());
					pendingSend = false;
				} else {
					Dialogs.replace(getDisplay(), getMenuList());
				}
			} else if (command == TaskScreen.failureCommand) {
				Dialogs.replace(getDisplay(), getMenuList());
				pendingSend = false;
			}
		} else if (displayable == menuList) {
			if (command == newCommand) {
				// With no carriers yet, it loads them first and marks the send as pending.
				if (carriers.size() == 0) {
					getUpdatingCanvas().setText(updatingText);
					getUpdatingCanvas().worker = getUpdateRequest();
					Dialogs.replace(getDisplay(), getUpdatingCanvas());
					pendingSend = true;
				} else {
					resetForm();
					// Prefills From with the last value kept by LastMessageStore.
					getFromField().setString(new LastMessageStore().lastMessage);
					getSendForm().setTitle(sendTitle);
					Dialogs.replace(getDisplay(), getSendForm());
				}
			} else if (command == cancelCommand) {
				getRecentMessagesItem();//force update of messages list
				Dialogs.replace(getDisplay(), getMainForm());
			} else if (command == List.SELECT_COMMAND) {
				// Menu layout: 0 is create new, 1 is refresh, saved numbers follow from 2 with the
				// newest first, and help is last. The help test comes before index > 1 so the last
				// row is never read as a saved number.
				int index = getMenuList().getSelectedIndex();
				if (index == 0) {
					if (carriers.size() == 0) {
						getUpdatingCanvas().setText(updatingText);
						getUpdatingCanvas().worker = getUpdateRequest();
						Dialogs.replace(getDisplay(), getUpdatingCanvas());
						pendingSend = true;
					} else {
						resetForm();
						getFromField().setString(new LastMessageStore().lastMessage);
						getSendForm().setTitle(sendTitle);
						Dialogs.replace(getDisplay(), getSendForm());
					}
				} else if (index == 1) {
					getUpdatingCanvas().setText(updatingText);
					getUpdatingCanvas().worker = getUpdateRequest();
					Dialogs.replace(getDisplay(), getUpdatingCanvas());
				} else if (index == getMenuList().size() - 1) {
					getHelpForm().setTitle(helpTitle);
					Dialogs.replace(getDisplay(), getHelpForm());
				} else if (index > 1) {
					resetForm();
					getSendForm().setTitle(sendTitle);
					// saved numbers are listed newest first, starting at index 2
					Hashtable entry = (Hashtable) savedNumbers.elementAt(savedNumbers.size() + 1 - index);
					String carrierId = (String) entry.get("carrier");
					getFromField().setString((String) entry.get("name"));
					((CarrierChoice) getCarrierChoice()).selectById(carrierId);
					getNumberField().setString((String) entry.get("number"));
					Dialogs.replace(getDisplay(), getSendForm());
				}
			}
		} else if (displayable == helpForm) {
			if (command == okCommand) {
				Dialogs.replace(getDisplay(), getMenuList());
			}
		}
	}//end commandAction

	/**
	 * Shows the main form, then replaces the shared lists with stored data and refreshes the sent
	 * list. A device id is made once from the current time and saved while the stored value is
	 * empty.
	 */
	private void setUpDevice() {
		Dialogs.replace(getDisplay(), getMainForm());
		carriers = CarrierStore.getInstance().carriers;
		sentMessages = new CallRecordStore().entries;
		savedNumbers = new RecentStore().contacts;
		getRecentMessagesItem();//refresh sent list.

		IdStore idStore = new IdStore();
		if ("".equals(idStore.storedValue)) {
			deviceId = System.currentTimeMillis() + "";
			idStore.save(deviceId);
		} else {
			deviceId = idStore.storedValue;
		}
	}

	/**
	 * Returns a display instance.
	 * @return the display instance.
	 */
	public Display getDisplay() {
		return Display.getDisplay(this);
	}

	/**
	 * Exits MIDlet.
	 */
	public void exitApp() {
		// Closes the carrier store before the screen is cleared and the MIDlet is destroyed.
		CarrierStore.getInstance().close();
		Dialogs.replace(getDisplay(), null);
		destroyApp(true);
		Dialogs.clearUp();
	}

	/**
	 * Called when MIDlet is started.
	 */
	public void startApp() {
		Dialogs.loadFirst.start();
	}

	/**
	 * Called when MIDlet is paused.
	 */
	public void pauseApp() {}

	/**
	 * Called to signal the MIDlet to terminate.
	 * @param unconditional if true, then the MIDlet has to be unconditionally terminated and all resources has to be released.
	 */
	public void destroyApp(boolean unconditional) {
		Dialogs.clearUp();
	}

	/*
	 * Ensures the initialize method is run only once
	 */
	public void ensureInitialized() {
		if (!initialized) {
			// The flag is set before initialize runs, so a nested call does not run it twice.
			initialized = true;
			initialize();
		}
	}

	public CallRecordStore callRecordStore = null;

	public TaskRunner getSendRequest() {
		TaskRunner subTask = new TaskRunner();
		subTask.setTask(new MessageSender(getSendForm()));
		return subTask;
	}

	public TaskRunner getUpdateRequest() {
		TaskRunner subTask = new TaskRunner();
		subTask.setTask(new CarrierLoader());
		return subTask;
	}

	/**
	 * Linear search by carrier id. When no id matches it logs the id and returns an empty name.
	 */
	private static String getCarrierName(String carrierId) {
		for (int i = 0; i < carriers.size(); i++) {
			Hashtable carrier = (Hashtable) carriers.elementAt(i);
			String carrierName = (String) carrier.get(CarriersRequest.nameKey);
			String id = (String) carrier.get(CarriersRequest.valueKey);
			if (id.equals(carrierId)) {
				return carrierName;
			}
		}
		System.err.println("failed to find " + carrierId);
		return "";
	}

	/**
	 * Clears every field and selects the first carrier entry.
	 */
	private void resetForm() {
		getFromField().setString("");
		getNumberField().setString("");
		getCarrierChoice().setSelectedIndex(0,true);
		getSubjectField().setString("");
		getMessageField().setString("");
	}

	private java.lang.String helpTitle;
	private java.lang.String createPrefix;
	private java.lang.String refreshLabel;
	private java.lang.String createNewLabel;
	private java.lang.String helpMenuLabel;
	private java.lang.String sendTitle;
	private java.lang.String updatingText;
	private java.lang.String sendingText;

	/**
	 * pending send textMessage variable
	 */
	private boolean pendingSend = false;
	private boolean initialized;//for ensureInitialized() method
//<editor-fold defaultstate="collapsed" desc=" Generated Getter: mainForm ">
	private javax.microedition.lcdui.Form mainForm = null;//GEN-BEGIN:mainForm

	/**
	 * Returns an initiliazed instance of mainForm component.
	 * @return the initialized component instance
	 */
	public javax.microedition.lcdui.Form getMainForm() {
		if (mainForm == null) {
			// This first call creates the sent item with empty text. Only later calls fill it,
			// which is why setUpDevice calls it again.
			mainForm = new javax.microedition.lcdui.Form(null, new javax.microedition.lcdui.Item[]{getTitleItem(), getRecentMessagesItem()});
			mainForm.addCommand(getMenuCommand());
			mainForm.addCommand(getExitCommand());
			mainForm.setCommandListener(this);
		}
		return mainForm;
	}//GEN-END:mainForm
	//</editor-fold>

//<editor-fold defaultstate="collapsed" desc=" Generated Getter: menuCommand ">
	private javax.microedition.lcdui.Command menuCommand = null;//GEN-BEGIN:menuCommand

	/**
	 * Returns an initiliazed instance of menuCommand component.
	 * @return the initialized component instance
	 */
	public javax.microedition.lcdui.Command getMenuCommand() {
		if (menuCommand == null) {
			menuCommand = new javax.microedition.lcdui.Command("Menu", javax.microedition.lcdui.Command.OK, 1);
		}
		return menuCommand;
	}//GEN-END:menuCommand
	//</editor-fold>

//<editor-fold defaultstate="collapsed" desc=" Generated Getter: exitCommand ">
	private javax.microedition.lcdui.Command exitCommand = null;//GEN-BEGIN:exitCommand

	/**
	 * Returns an initiliazed instance of exitCommand component.
	 * @return the initialized component instance
	 */
	public javax.microedition.lcdui.Command getExitCommand() {
		if (exitCommand == null) {
			exitCommand = new javax.microedition.lcdui.Command("Exit", javax.microedition.lcdui.Command.EXIT, 1);
		}
		return exitCommand;
	}//GEN-END:exitCommand
	//</editor-fold>

//<editor-fold defaultstate="collapsed" desc=" Generated Getter: appImage ">
	private javax.microedition.lcdui.Image appImage = null;//GEN-BEGIN:appImage

	/**
	 * Returns an initiliazed instance of appImage component.
	 * @return the initialized component instance
	 */
	public javax.microedition.lcdui.Image getAppImage() {
		if (appImage == null) {
			try {
				appImage = javax.microedition.lcdui.Image.createImage("/images/app.jpg");
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		return appImage;
	}//GEN-END:appImage
	//</editor-fold>

//<editor-fold defaultstate="collapsed" desc=" Generated Getter: titleItem ">
	private javax.microedition.lcdui.ImageItem titleItem = null;//GEN-BEGIN:titleItem

	/**
	 * Returns an initiliazed instance of titleItem component.
	 * @return the initialized component instance
	 */
	public javax.microedition.lcdui.ImageItem getTitleItem() {
		if (titleItem == null) {
			titleItem = new javax.microedition.lcdui.ImageItem("Free Text Mobile", getAppImage(), javax.microedition.lcdui.ImageItem.LAYOUT_DEFAULT, null);
			titleItem.setLabel(ApiRequest.APP_NAME);
		}
		return titleItem;
	}//GEN-END:titleItem
	//</editor-fold>

//<editor-fold defaultstate="collapsed" desc=" Generated Getter: rightArrowImage ">
	private javax.microedition.lcdui.Image rightArrowImage = null;//GEN-BEGIN:rightArrowImage

	/**
	 * Returns an initiliazed instance of rightArrowImage component.
	 * @return the initialized component instance
	 */
	public javax.microedition.lcdui.Image getRightArrowImage() {
		if (rightArrowImage == null) {
			try {
				rightArrowImage = javax.microedition.lcdui.Image.createImage("/images/right.gif");
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		return rightArrowImage;
	}//GEN-END:rightArrowImage
	//</editor-fold>

//<editor-fold defaultstate="collapsed" desc=" Generated Getter: refreshImage ">
	private javax.microedition.lcdui.Image refreshImage = null;//GEN-BEGIN:refreshImage

	/**
	 * Returns an initiliazed instance of refreshImage component.
	 * @return the initialized component instance
	 */
	public javax.microedition.lcdui.Image getRefreshImage() {
		if (refreshImage == null) {
			try {
				refreshImage = javax.microedition.lcdui.Image.createImage("/images/refresh.gif");
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		return refreshImage;
	}//GEN-END:refreshImage
	//</editor-fold>

//<editor-fold defaultstate="collapsed" desc=" Generated Getter: errorImage ">
	private javax.microedition.lcdui.Image errorImage = null;//GEN-BEGIN:errorImage

	/**
	 * Returns an initiliazed instance of errorImage component.
	 * @return the initialized component instance
	 */
	public javax.microedition.lcdui.Image getErrorImage() {
		if (errorImage == null) {
			try {
				errorImage = javax.microedition.lcdui.Image.createImage("/images/error.jpg");
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		return errorImage;
	}//GEN-END:errorImage
	//</editor-fold>

//<editor-fold defaultstate="collapsed" desc=" Generated Getter: cancelCommand ">
	private javax.microedition.lcdui.Command cancelCommand = null;//GEN-BEGIN:cancelCommand

	/**
	 * Returns an initiliazed instance of cancelCommand component.
	 * @return the initialized component instance
	 */
	public javax.microedition.lcdui.Command getCancelCommand() {
		if (cancelCommand == null) {
			cancelCommand = new javax.microedition.lcdui.Command("Cancel", javax.microedition.lcdui.Command.CANCEL, 1);
		}
		return cancelCommand;
	}//GEN-END:cancelCommand
	//</editor-fold>

//<editor-fold defaultstate="collapsed" desc=" Generated Getter: sendForm ">
	private javax.microedition.lcdui.Form sendForm = null;//GEN-BEGIN:sendForm

	/**
	 * Returns an initiliazed instance of sendForm component.
	 * @return the initialized component instance
	 */
	public javax.microedition.lcdui.Form getSendForm() {
		if (sendForm == null) {
			// The order is From, number, carrier label, carrier choice, subject, message, note.
			sendForm = new javax.microedition.lcdui.Form("Send text message", new javax.microedition.lcdui.Item[]{getFromField(), getNumberField(), getCarrierItem(), getCarrierChoice(), getSubjectField(), getMessageField(), getTruncateItem()});
			sendForm.addCommand(getSendCancelCommand());
			sendForm.addCommand(getSendCommand());
			sendForm.setCommandListener(this);
		}
		return sendForm;
	}//GEN-END:sendForm
	//</editor-fold>

//<editor-fold defaultstate="collapsed" desc=" Generated Getter: sendCancelCommand ">
	private javax.microedition.lcdui.Command sendCancelCommand = null;//GEN-BEGIN:sendCancelCommand

	/**
	 * Returns an initiliazed instance of sendCancelCommand component.
	 * @return the initialized component instance
	 */
	public javax.microedition.lcdui.Command getSendCancelCommand() {
		if (sendCancelCommand == null) {
			sendCancelCommand = new javax.microedition.lcdui.Command("Cancel", javax.microedition.lcdui.Command.CANCEL, 1);
		}
		return sendCancelCommand;
	}//GEN-END:sendCancelCommand
	//</editor-fold>

//<editor-fold defaultstate="collapsed" desc=" Generated Getter: sendCommand ">
	private javax.microedition.lcdui.Command sendCommand = null;//GEN-BEGIN:sendCommand

	/**
	 * Returns an initiliazed instance of sendCommand component.
	 * @return the initialized component instance
	 */
	public javax.microedition.lcdui.Command getSendCommand() {
		if (sendCommand == null) {
			sendCommand = new javax.microedition.lcdui.Command("Send", javax.microedition.lcdui.Command.OK, 1);
		}
		return sendCommand;
	}//GEN-END:sendCommand
	//</editor-fold>

//<editor-fold defaultstate="collapsed" desc=" Generated Getter: sendingCanvas ">
	private TaskScreen sendingCanvas = null;//GEN-BEGIN:sendingCanvas

	/**
	 * Returns an initiliazed instance of sendingCanvas component.
	 * @return the initialized component instance
	 */
	public TaskScreen getSendingCanvas() {
		if (sendingCanvas == null) {
			sendingCanvas = new TaskScreen(getDisplay());
			sendingCanvas.setCommandListener(this);
			sendingCanvas.setTitle("");
			sendingCanvas.setFullScreenMode(true);
			sendingCanvas.setImage(getSendingImage());
		}
		return sendingCanvas;
	}//GEN-END:sendingCanvas
	//</editor-fold>

//<editor-fold defaultstate="collapsed" desc=" Generated Getter: errorAlert ">
	private javax.microedition.lcdui.Alert errorAlert = null;//GEN-BEGIN:errorAlert

	/**
	 * Returns an initiliazed instance of errorAlert component.
	 * @return the initialized component instance
	 */
	public javax.microedition.lcdui.Alert getErrorAlert() {
		if (errorAlert == null) {
			errorAlert = new javax.microedition.lcdui.Alert("Error", "<Enter Text>", getErrorImage(), javax.microedition.lcdui.AlertType.ERROR);
			// FOREVER keeps the error on screen until the user dismisses it.
			errorAlert.setTimeout(Alert.FOREVER);
		}
		return errorAlert;
	}//GEN-END:errorAlert
	//</editor-fold>

//<editor-fold defaultstate="collapsed" desc=" Generated Getter: recentMessagesItem ">
	private javax.microedition.lcdui.StringItem recentMessagesItem = null;//GEN-BEGIN:recentMessagesItem

	/**
	 * Returns an initiliazed instance of recentMessagesItem component.
	 * @return the initialized component instance
	 */
	public javax.microedition.lcdui.StringItem getRecentMessagesItem() {
		if (recentMessagesItem == null) {
			recentMessagesItem = new javax.microedition.lcdui.StringItem("Recent text messages sent:", "", javax.microedition.lcdui.Item.HYPERLINK);
		} else if (sentMessages.size() > 0) {
			recentMessagesItem.setText("");
			for (int i = 0; i < sentMessages.size(); i++) {
				Hashtable entry = (Hashtable) sentMessages.elementAt(i);
				String number = (String) entry.get("number");
				String carrierid = (String) entry.get("carrier");
				String date = (String) entry.get("time");
				recentMessagesItem.setText(" -" + number + " (" + getCarrierName(carrierid) + ") on " + date + "\n" + recentMessagesItem.getText());
			}
			recentMessagesItem.setText("\n" + recentMessagesItem.getText());
		} else {
			// Shown on later calls when nothing has been sent.
			recentMessagesItem.setText("\n  -No text messages sent.");
		}
		return recentMessagesItem;
	}//GEN-END:recentMessagesItem
	//</editor-fold>

//<editor-fold defaultstate="collapsed" desc=" Generated Getter: updatingCanvas ">
	private TaskScreen updatingCanvas = null;//GEN-BEGIN:updatingCanvas

	/**
	 * Returns an initiliazed instance of updatingCanvas component.
	 * @return the initialized component instance
	 */
	public TaskScreen getUpdatingCanvas() {
		if (updatingCanvas == null) {
			updatingCanvas = new TaskScreen(getDisplay());
			updatingCanvas.setCommandListener(this);
			updatingCanvas.setFullScreenMode(true);
			updatingCanvas.setText("Updating carrier list...");
			updatingCanvas.setImage(getBigRefreshImage());
		}
		return updatingCanvas;
	}//GEN-END:updatingCanvas
	//</editor-fold>

//<editor-fold defaultstate="collapsed" desc=" Generated Getter: fromField ">
	private javax.microedition.lcdui.TextField fromField = null;//GEN-BEGIN:fromField

	/**
	 * Returns an initiliazed instance of fromField component.
	 * @return the initialized component instance
	 */
	public javax.microedition.lcdui.TextField getFromField() {
		if (fromField == null) {
			// Each text field holds at most 120 characters.
			fromField = new javax.microedition.lcdui.TextField("From", null, 120, javax.microedition.lcdui.TextField.ANY);
		}
		return fromField;
	}//GEN-END:fromField
	//</editor-fold>

//<editor-fold defaultstate="collapsed" desc=" Generated Getter: numberField ">
	private javax.microedition.lcdui.TextField numberField = null;//GEN-BEGIN:numberField

	/**
	 * Returns an initiliazed instance of numberField component.
	 * @return the initialized component instance
	 */
	public javax.microedition.lcdui.TextField getNumberField() {
		if (numberField == null) {
			numberField = new javax.microedition.lcdui.TextField("Recipient's number *", null, 120, javax.microedition.lcdui.TextField.PHONENUMBER);
		}
		return numberField;
	}//GEN-END:numberField
	//</editor-fold>

//<editor-fold defaultstate="collapsed" desc=" Generated Getter: carrierItem ">
	private javax.microedition.lcdui.StringItem carrierItem = null;//GEN-BEGIN:carrierItem

	/**
	 * Returns an initiliazed instance of carrierItem component.
	 * @return the initialized component instance
	 */
	public javax.microedition.lcdui.StringItem getCarrierItem() {
		if (carrierItem == null) {
			carrierItem = new javax.microedition.lcdui.StringItem("Recipient's carrier *", null);
		}
		return carrierItem;
	}//GEN-END:carrierItem
	//</editor-fold>

//<editor-fold defaultstate="collapsed" desc=" Generated Getter: carrierChoice ">
	private CarrierChoice carrierChoice = null;//GEN-BEGIN:carrierChoice

	/**
	 * Returns an initiliazed instance of carrierChoice component.
	 * @return the initialized component instance
	 */
	public ChoiceGroup getCarrierChoice() {
		if (carrierChoice == null) {
			carrierChoice = new CarrierChoice("", javax.microedition.lcdui.Choice.POPUP, new String[]{}, new Image[]{});
			carrierChoice.setSelectedFlags(new boolean[]{});
		}
		// Refills the choice from carriers on each call and selects the first entry. While
		// carriers is empty it keeps whatever entries it already has.
		if (carriers.size() > 0) {
			carrierChoice.deleteAll();
			for (int i = 0; i < carriers.size(); i++) {
				Hashtable entry = (Hashtable) carriers.elementAt(i);
				String carrierName = (String) entry.get(CarriersRequest.nameKey);
				String id = (String) entry.get(CarriersRequest.valueKey);
				carrierChoice.appendEntry(carrierName, id);
			}
			carrierChoice.setSelectedIndex(0, true);
		}
		return carrierChoice;
	}//GEN-END:carrierChoice
	//</editor-fold>

//<editor-fold defaultstate="collapsed" desc=" Generated Getter: subjectField ">
	private javax.microedition.lcdui.TextField subjectField = null;//GEN-BEGIN:subjectField

	/**
	 * Returns an initiliazed instance of subjectField component.
	 * @return the initialized component instance
	 */
	public javax.microedition.lcdui.TextField getSubjectField() {
		if (subjectField == null) {
			subjectField = new javax.microedition.lcdui.TextField("Subject", null, 120, javax.microedition.lcdui.TextField.ANY);
		}
		return subjectField;
	}//GEN-END:subjectField
	//</editor-fold>

//<editor-fold defaultstate="collapsed" desc=" Generated Getter: messageField ">
	private javax.microedition.lcdui.TextField messageField = null;//GEN-BEGIN:messageField

	/**
	 * Returns an initiliazed instance of messageField component.
	 * @return the initialized component instance
	 */
	public javax.microedition.lcdui.TextField getMessageField() {
		if (messageField == null) {
			messageField = new javax.microedition.lcdui.TextField("Message (max 120 chars)", null, 120, javax.microedition.lcdui.TextField.ANY);
			messageField.setPreferredSize(-1, 50);
		}
		return messageField;
	}//GEN-END:messageField
	//</editor-fold>

//<editor-fold defaultstate="collapsed" desc=" Generated Getter: newCommand ">
	private javax.microedition.lcdui.Command newCommand = null;//GEN-BEGIN:newCommand

	/**
	 * Returns an initiliazed instance of newCommand component.
	 * @return the initialized component instance
	 */
	public javax.microedition.lcdui.Command getNewCommand() {
		if (newCommand == null) {
			newCommand = new javax.microedition.lcdui.Command("New", javax.microedition.lcdui.Command.OK, 1);
		}
		return newCommand;
	}//GEN-END:newCommand
	//</editor-fold>

//<editor-fold defaultstate="collapsed" desc=" Generated Getter: sentAlert ">
	private javax.microedition.lcdui.Alert sentAlert = null;//GEN-BEGIN:sentAlert

	/**
	 * Returns an initiliazed instance of sentAlert component.
	 * @return the initialized component instance
	 */
	public javax.microedition.lcdui.Alert getSentAlert() {
		if (sentAlert == null) {
			sentAlert = new javax.microedition.lcdui.Alert("", "        Text message sent!", getSentImage(), javax.microedition.lcdui.AlertType.CONFIRMATION);
			// The confirmation closes itself after 1500 ms.
			sentAlert.setTimeout(1500);
		}
		return sentAlert;
	}//GEN-END:sentAlert
	//</editor-fold>

//<editor-fold defaultstate="collapsed" desc=" Generated Getter: sentImage ">
	private javax.microedition.lcdui.Image sentImage = null;//GEN-BEGIN:sentImage

	/**
	 * Returns an initiliazed instance of sentImage component.
	 * @return the initialized component instance
	 */
	public javax.microedition.lcdui.Image getSentImage() {
		if (sentImage == null) {
			try {
				sentImage = javax.microedition.lcdui.Image.createImage("/images/sent.jpg");
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		return sentImage;
	}//GEN-END:sentImage
	//</editor-fold>

//<editor-fold defaultstate="collapsed" desc=" Generated Getter: sendingImage ">
	private javax.microedition.lcdui.Image sendingImage = null;//GEN-BEGIN:sendingImage

	/**
	 * Returns an initiliazed instance of sendingImage component.
	 * @return the initialized component instance
	 */
	public javax.microedition.lcdui.Image getSendingImage() {
		if (sendingImage == null) {
			try {
				sendingImage = javax.microedition.lcdui.Image.createImage("/images/sending.JPG");
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		return sendingImage;
	}//GEN-END:sendingImage
	//</editor-fold>

//<editor-fold defaultstate="collapsed" desc=" Generated Getter: bigRefreshImage ">
	private javax.microedition.lcdui.Image bigRefreshImage = null;//GEN-BEGIN:bigRefreshImage

	/**
	 * Returns an initiliazed instance of bigRefreshImage component.
	 * @return the initialized component instance
	 */
	public javax.microedition.lcdui.Image getBigRefreshImage() {
		if (bigRefreshImage == null) {
			try {
				bigRefreshImage = javax.microedition.lcdui.Image.createImage("/images/bigRefresh.gif");
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		return bigRefreshImage;
	}//GEN-END:bigRefreshImage
	//</editor-fold>

//<editor-fold defaultstate="collapsed" desc=" Generated Getter: menuList ">
	private javax.microedition.lcdui.List menuList = null;//GEN-BEGIN:menuList

	/**
	 * Returns an initiliazed instance of menuList component.
	 * @return the initialized component instance
	 */
	public javax.microedition.lcdui.List getMenuList() {
		if (menuList == null) {
			menuList = new javax.microedition.lcdui.List("Menu", javax.microedition.lcdui.List.IMPLICIT, new String[]{}, new Image[]{});
			menuList.addCommand(getCancelCommand());
			menuList.addCommand(getNewCommand());
			menuList.setCommandListener(this);
			menuList.setSelectedFlags(new boolean[]{});
			menuList.setFitPolicy(javax.microedition.lcdui.Choice.TEXT_WRAP_DEFAULT);
		}
		//insert the saved numbers
		menuList.append("", null);
		int oldSelectedIndex = menuList.getSelectedIndex();
		menuList.deleteAll();
		menuList.append(createNewLabel, getRightArrowImage());
		menuList.append(refreshLabel, getRefreshImage());
		for (int i = 0; i < savedNumbers.size(); i++) {
			Hashtable entry = (Hashtable) savedNumbers.elementAt(i);
			String number = (String) entry.get("number");
			String carrierid = (String) entry.get("carrier");
			// Inserting each number at 2 reverses the order, so the last saved number is listed
			// first.
			menuList.insert(2, createPrefix + number + " (" + getCarrierName(carrierid) + ")", getRightArrowImage());
		}
		menuList.append(helpMenuLabel, getHelpImage());
		menuList.setSelectedIndex(oldSelectedIndex, true);
		return menuList;
	}//GEN-END:menuList
	//</editor-fold>

//<editor-fold defaultstate="collapsed" desc=" Generated Getter: helpImage ">
	private javax.microedition.lcdui.Image helpImage = null;//GEN-BEGIN:helpImage

	/**
	 * Returns an initiliazed instance of helpImage component.
	 * @return the initialized component instance
	 */
	public javax.microedition.lcdui.Image getHelpImage() {
		if (helpImage == null) {
			try {
				helpImage = javax.microedition.lcdui.Image.createImage("/images/help.gif");
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		return helpImage;
	}//GEN-END:helpImage
	//</editor-fold>

//<editor-fold defaultstate="collapsed" desc=" Generated Getter: helpForm ">
	private javax.microedition.lcdui.Form helpForm = null;//GEN-BEGIN:helpForm

	/**
	 * Returns an initiliazed instance of helpForm component.
	 * @return the initialized component instance
	 */
	public javax.microedition.lcdui.Form getHelpForm() {
		if (helpForm == null) {
			helpForm = new javax.microedition.lcdui.Form("Help", new javax.microedition.lcdui.Item[]{getAboutItem(),getHelpTextItem()});
			helpForm.addCommand(getOkCommand());
			helpForm.setCommandListener(this);
		}
		return helpForm;
	}//GEN-END:helpForm
	//</editor-fold>

//<editor-fold defaultstate="collapsed" desc=" Generated Getter: aboutItem ">
	private javax.microedition.lcdui.StringItem aboutItem = null;//GEN-BEGIN:aboutItem

	/**
	 * Returns an initiliazed instance of aboutItem component.
	 * @return the initialized component instance
	 */
	public javax.microedition.lcdui.StringItem getAboutItem() {
		if (aboutItem == null) {
			aboutItem = new javax.microedition.lcdui.StringItem("Free Text Mobile \nby Sam Writer", "\nauthor@mail.example");
		}
		return aboutItem;
	}//GEN-END:aboutItem
	//</editor-fold>

//<editor-fold defaultstate="collapsed" desc=" Generated Getter: helpTextItem ">
	private javax.microedition.lcdui.StringItem helpTextItem = null;//GEN-BEGIN:helpTextItem

	/**
	 * Returns an initiliazed instance of helpTextItem component.
	 * @return the initialized component instance
	 */
	public javax.microedition.lcdui.StringItem getHelpTextItem() {
		if (helpTextItem == null) {
			helpTextItem = new javax.microedition.lcdui.StringItem("", "Text messages are sent over your wireless data connection.  Your provider will not charge you for any costly text messages anymore when you use Free Text Mobile, only the cost of data traffic if any.  The receiver of the text message does not need Free Text Mobile to read the message.\n\nRefreshing carrier list only needs to be done once to populate the initial list of carriers in the create message form.  New carriers may be added to the list regularly, you must update your carriers list again to be able to see these new carriers.");
		}
		return helpTextItem;
	}//GEN-END:helpTextItem
	//</editor-fold>

//<editor-fold defaultstate="collapsed" desc=" Generated Getter: okCommand ">
	private javax.microedition.lcdui.Command okCommand = null;//GEN-BEGIN:okCommand

	/**
	 * Returns an initiliazed instance of okCommand component.
	 * @return the initialized component instance
	 */
	public javax.microedition.lcdui.Command getOkCommand() {
		if (okCommand == null) {
			okCommand = new javax.microedition.lcdui.Command("Ok", javax.microedition.lcdui.Command.OK, 1);
		}
		return okCommand;
	}//GEN-END:okCommand
	//</editor-fold>

//<editor-fold defaultstate="collapsed" desc=" Generated Getter: truncateItem ">
	private javax.microedition.lcdui.StringItem truncateItem = null;//GEN-BEGIN:truncateItem

	/**
	 * Returns an initiliazed instance of truncateItem component.
	 * @return the initialized component instance
	 */
	public javax.microedition.lcdui.StringItem getTruncateItem() {
		if (truncateItem == null) {
			truncateItem = new javax.microedition.lcdui.StringItem("", "Long messages may be truncated.");
			truncateItem.setFont(getSmallFont());
		}
		return truncateItem;
	}//GEN-END:truncateItem
	//</editor-fold>

//<editor-fold defaultstate="collapsed" desc=" Generated Getter: smallFont ">
	private javax.microedition.lcdui.Font smallFont = null;//GEN-BEGIN:smallFont

	/**
	 * Returns an initiliazed instance of smallFont component.
	 * @return the initialized component instance
	 */
	public javax.microedition.lcdui.Font getSmallFont() {
		if (smallFont == null) {
			smallFont = javax.microedition.lcdui.Font.getFont(javax.microedition.lcdui.Font.FACE_SYSTEM, javax.microedition.lcdui.Font.STYLE_ITALIC, javax.microedition.lcdui.Font.SIZE_SMALL);
		}
		return smallFont;
	}//GEN-END:smallFont
	//</editor-fold>
}
