package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Base class for Canvas background style implementations.
 */
public abstract class BackgroundStyle
{

	/**
	 * Gets the color index to use for painting based on one of Display.COLOR_XXX values
	 * 
	 * @param index -
	 *            a Display.COLOR_XXX value
	 * @return the style's correct rgb color value.
	 */
	public abstract int getColor(int index);

	/**
	 * Gets the background image for this particular style. The image returned by this method is used
         * when painting the background.
	 * @return the Image associated with this BackgroundStyle.
	 */
	public abstract Image getBackgroundImage();

	/**
	 * Gets the correct image alignment for this style.
	 * @return
	 * Returns the alignment code used for the background image
	 */
	public abstract int getAlignment();

        	/**
         * Determines whether the image background should be tiled.
         * @return whether the image should be tiled or not.
         */
        public abstract boolean isTiled();

	/**
         * @return - True if the background has a transparent background.
         */
	public abstract boolean isTransparent();

	/**
	 * Paints the background. This method paints the background using the following rules:
	 * <ul>
	 * <li>If the background is not flagged as transparent, the clip region is filled with the color represented by the
         * index Display.COLOR_BACKGROUND (0).</li>
	 * <li>If the style has a background image and isOpaque is true, the image is drawn tiled or aligned.</li>
	 * </ul>
	 * <p>
	 * This method temporarily changes the graphics' color and restores the active color once painting is complete.
	 * </p>
	 * 
	 * @param graphics the Graphics instance of the canvas/displayable
	 * @param isOpaque true if the background image should be drawn.
	 */
	public final void paintBackground(Graphics graphics, boolean isOpaque)
	{
		if (graphics == null)
		{
			throw new IllegalArgumentException("Graphics parameter cannot be null");
		}

		Image bgImage = null;
		int currentColor = graphics.getColor();
		// current clip region
		int clipX = graphics.getClipX();
		int clipY = graphics.getClipY();
		int clipW = graphics.getClipWidth();
		int clipH = graphics.getClipHeight();

		
	    if (!isTransparent())
	    {
	        //  paint the background region with the background color
	        graphics.setColor(getColor(Display.COLOR_BACKGROUND));
	        graphics.fillRect(clipX, clipY, clipW, clipH);
        }
	    
	    if((bgImage = getBackgroundImage()) != null && isOpaque)
	    {
	    		if(isTiled())
			{
	    			int imgW = bgImage.getWidth();
	    			int imgH = bgImage.getHeight();
	    			// Integer division plus the <= loops draw one extra column and row so a
	    			// partial tile covers the edge; a clip from 0, 100 wide, with 30-wide tiles gives
	    			// cx 3 and four columns.
	    			int cx = (clipX + clipW) / imgW;
	    			int cy = (clipY + clipH) / imgH;
	    			System.out.println("CX = " +cx + "CY =" +cy);
				// Tiles sit on a grid from 0,0, and the loops run over the columns and rows that
				// the clip region covers.
				for(int x=clipX / imgW; x<=cx; x++)
				{
					for(int y=clipY / imgH; y<=cy; y++)
					{
						// An image width or height of zero makes the division above throw
						// ArithmeticException.
						graphics.drawImage(bgImage, x * imgW, y * imgH, Graphics.TOP | Graphics.LEFT);
					}
				}

			}
			else
	    		{
				// Allow subclasses to figure out their own alignment
	    			int alignment = getAlignment();
	    			// Positions are relative to 0,0 with the clip width and height, and drawImage
	    			// anchors the image by the same alignment flags.
	    			int x = 0;
	    			int y = 0;
	    			
				if((alignment & Graphics.LEFT) > 0)
				{
					x=0;
				}
				if((alignment & Graphics.RIGHT) > 0)
				{
					x=clipW;
				}
				// Checked after RIGHT and LEFT, so HCENTER wins when flags combine.
				if((alignment & Graphics.HCENTER) > 0)
				{
					x = clipW / 2;
				}
				if((alignment & Graphics.BOTTOM) > 0)
				{
					y =clipH;
				}
				if((alignment & Graphics.VCENTER) > 0)
				{
					y = clipH / 2;
				}
	    			graphics.drawImage(bgImage, x, y, alignment);
			
			}
	    }
	    // reset the color
		graphics.setColor(currentColor);
	}
}
