package app.text;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

/**
 * Base of the drawn blocks: size, padding, colours, margin, border and focus styles, alignment
 * and the box that layout gives it.
 */
public class Widget {

	protected int minHeight;
	/** top, left, bottom, right */
	protected int[] padding = new int[4];
	protected int bgColor;
	protected int color;
	protected int borderColor;
	protected int margin;
	protected int borderStyle;
	protected int focusBgColor;
	protected int focusColor;
	protected int focusBorderColor;
	protected int focusBorderStyle;
	/** 0 top, 1 centre, 2 bottom */
	protected int valign;
	/** 0 left, 1 centre, 2 right */
	protected int halign;
	protected String tag;
	protected Object[] params;
	protected int boxWidth;
	protected int boxHeight;
	protected int left;
	protected int top;
	protected int contentX;
	protected int contentY;
	protected int anchor;
	public boolean focused;

	public Widget(Object[] attribs) {
		params = attribs;
	}

	/**
	 * Reads the base fields in their stream order.
	 */
	public void readFrom(DataInputStream is) throws IOException {
		// The order and widths here must match the writer byte for byte: a short, four bytes,
		// three ints, two bytes, three ints, three bytes, then UTF. readByte is signed, so padding
		// and margin range from -128 to 127.
		minHeight = is.readShort();
		for (int i = 0; i < 4; i++) padding[i] = is.readByte();
		bgColor = is.readInt();
		color = is.readInt();
		borderColor = is.readInt();
		margin = is.readByte();
		borderStyle = is.readByte();
		focusBgColor = is.readInt();
		focusColor = is.readInt();
		focusBorderColor = is.readInt();
		focusBorderStyle = is.readByte();
		valign = is.readByte();
		halign = is.readByte();
		tag = is.readUTF();
	}

	/**
	 * A negative size is a percentage of the parent's (-100 is all of it); any other is pixels.
	 */
	public static int resolveSize(int size, int parentSize) {
		// Example: -50 of a 240 parent gives 120, and -100 gives 240.
		return size < 0 ? -size * parentSize / 100 : size;
	}

	/**
	 * Fills the box inside the margin.
	 */
	protected void paintBackground(Graphics g) {
		g.setColor(focused ? focusBgColor : bgColor);
		// The margin is taken off both sides: a box 100 wide with margin 2 fills 96 pixels,
		// starting at left + 2.
		g.fillRect(left + margin, top + margin, boxWidth - margin * 2, boxHeight - margin * 2);
	}

	/**
	 * Outlines the box inside the margin unless the border style is 0.
	 */
	protected void paintBorder(Graphics g) {
		if ((focused ? focusBorderStyle : borderStyle) == 0) return;
		g.setColor(focused ? focusBorderColor : borderColor);
		// The minus 1 is needed because MIDP drawRect covers width + 1 pixels, so the outline ends
		// at the same edge as the fill.
		g.drawRect(left + margin, top + margin, boxWidth - margin * 2 - 1, boxHeight - margin * 2 - 1);
	}
}
