/*
 * Gives a BackgroundStyle that takes its colors from a Display and has no image and no
 * transparency, so BackgroundStyle.paintBackground only fills the clip with the display's
 * background color. forDisplay keeps one instance per Display in a static table and returns it on
 * later calls.
 */
package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class DisplayStyle extends BackgroundStyle
{
    private static Hashtable instances = new Hashtable(1);
    private Display display;

    private DisplayStyle(Display display)
    {
        this.display = display;
    }

    public static DisplayStyle forDisplay(Display display)
    {
        if (display == null)
        {
            throw new IllegalArgumentException("Display parameter cannot be null");
        }
        DisplayStyle style = (DisplayStyle) instances.get(display);
        if (style == null)
        {
            style = new DisplayStyle(display);
            instances.put(display, style);
        }
        return style;
    }

    public final int getColor(int index)
    {
        // Colors are read from the Display on each call, not cached.
        return display.getColor(index);
    }

    public final Image getBackgroundImage()
    {
        return null;
    }

    public final int getAlignment()
    {
        return Graphics.TOP | Graphics.LEFT;
    }
    public final boolean isTiled()
    {
        return false;
    }
    public final boolean isTransparent()
    {
        return false;
    }
}
