package unnamed;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import app.text.Dialogs;

/**
 * BaseClass for Canvas screens
 * that support a static background 
 * display. Implements background painting
 * and provides properties 
 * resembling those of other 
 * Displayable classes as well
 * as any additional properties needed for 
 * supporting tiling, image display, or 
 * paintable background.
 * 
 * See DisplayStyle.
 */
public abstract class BaseCanvas extends Canvas
{
	/**
	 * The background style used to 
	 * paint the canvas
	 * background.
	 */
	public BackgroundStyle style;
	/**
	 * The text displayed on this Canvas.
	 */
	private String text;
	/**
	 * The image displayed in the background on Canvas paint.
	 */
	private Image backgroundImage;
	/**
	 * The default font.
	 */
	private Font defaultFont = Font.getFont(Font.FONT_STATIC_TEXT);
	/**
	 * The font used to draw the text.
	 */
	public Font font = defaultFont;
	
	/**
	 * The Display associated with this Displayable.
	 */
	public Display display;
	/**
	 * The Alert to show when this displayable
	 * navigates to the next view.
	 */
	private Alert alert;
	/**
	 * The view to show next, via a Command.
	 */
	private Displayable nextDisplayable;
	/**
	 * The previous displayable. Stored
	 * and set when showNotify() fires.
	 */
	private Displayable previousDisplayable;
	/**
	 * The command listener set by the 
	 * object instance.
	 */
	public CommandListener commandListener;
	
	/**
	 * Ctor. Initializes this class with the MIDlet's
	 * Display associated with this Displayable. The
	 * Display must be set prior to using other
	 * methods.
	 */
	public BaseCanvas(Display display)
	        throws IllegalArgumentException
	{
		// A null style makes the shared DisplayStyle for this display be used.
		this(display, null);
	}

	/**
	 * Ctor. Initializes this class with the MIDlet's
	 * Display associated with this Displayable. The
	 * Display must be set prior to using other
	 * methods.
	 */
	public BaseCanvas(Display display, BackgroundStyle style)
	{
		// the display is required
		if (display == null)
		{
			// Checked before anything else, since initStyle and navigation all depend on display.
			throw new IllegalArgumentException("Display parameter cannot be null.");
		}
		
		this.display = display;
		// style must be set before the first paint, because paint calls it without a null check.
		initStyle(display, style);
	}

	/**
	 * Sets the text to display.
	 * @param text
	 */
	public final void setText(String text)
	{
		this.text = text;
		// repaint the UI
		this.repaint();
	}
	
	/**
	 * Sets the image to display.
	 * @param image
	 */
	public final void setImage(Image image)
	{
		backgroundImage = image;
		// repaint the UI
		this.repaint();
	}
	
	/**
	 * Saves and sets the command listener.
	 */
	public void setCommandListener(CommandListener commandListener)
	{
		// The listener is also kept in a field because Canvas offers no getter for it.
		super.setCommandListener(commandListener);
		// keep a reference to the listener
		this.commandListener = commandListener;
	}

	/**
	 * Paints the canvas's background,
	 * image, and text.
	 */
	public void paint(Graphics g)
	{
		// Always paints the background image if there is one, since isOpaque is passed as true.
		style.paintBackground(g, true);
		
	        // Set the text color to the foreground color
	        g.setColor(style.getColor(Display.COLOR_FOREGROUND));
	
	        // Set the image font
	        g.setFont(font);
	        // centre of the canvas, whatever part of it is repainted
	        int cx = getWidth() / 2;
	        int cy = getHeight() / 2;

		if(backgroundImage != null)
		{
			// Draw the image in the centre of the display
			g.drawImage(backgroundImage, cx, cy,
			            Graphics.HCENTER | Graphics.VCENTER);
		}
		// see if we have a text string and draw it
		if (text != null)
		{
			// BASELINE anchoring puts the text just above the centre point, over the image centre.
			g.drawString(text, cx, cy, Graphics.BASELINE | Graphics.HCENTER);
	    }

	}

	/**
	 * Notifies the class that the size of 
	 * the canvas has changed. This
	 * method calls repaint() to update
	 * the UI.
	 */
	public void sizeChanged(int w, int h)
	{
	    // call Canvas.repaint to repaint the UI
	    this.repaint();
	}

	/**
	 * Navigates to the next Displayable associated with this instance.
	 */
	public final void showNext()
	{
		// With no next view set, navigation falls back to the view shown before this one, if one
		// was recorded.
		if (nextDisplayable != null)
		{
			BaseCanvas.showWithAlert(display, alert, nextDisplayable);
		}
		else if (previousDisplayable != null)
		{
			Dialogs.show(display, previousDisplayable);
		}
	}

	/**
	 * Utility method for showing any Displayable, with an
	 * optional Alert shown first.
	 * 
	 * @param display
	 *            an instance of the current display.
	 * @param alert
	 *            the Alert to be shown as a modal dialog.
	 * @param next
	 *            the next Displayable class to navigate to after the Alert is
	 *            dismissed.
	 */
	public static void showWithAlert(Display display, Alert alert, Displayable next)
	{
		if (next != null)
		{
			if (alert != null)
			{
				Dialogs.showAlert(display, alert, next);
			}
			else
			{
				Dialogs.show(display, next);
			}
		}
	}

	/**
	 * Caches the previous displayable in showNotify().
	 */
	public void showNotify() 
	{
		// Read before the superclass call, so it records whichever view was current before this
		// one.
		previousDisplayable = Dialogs.getCurrent(display);
		super.showNotify();
	}

	/**
	 * Initializes the BackgroundStyle instance used by this class. Either the
	 * DisplayStyle for the specified display or the style
	 * provided as a parameter will be used when set.
	 * 
	 * @param display - the MIDlet's Display instance.
	 */
	private void initStyle(Display display, BackgroundStyle style)
	{
		if (style != null)
		{
			this.style = style;
		}
		else
		{
			// Share a single style instance across all canvas instances for this display.
			this.style = DisplayStyle.forDisplay(display);
		}
	}	
}
