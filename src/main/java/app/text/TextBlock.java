/*
 * Lays out and draws a block of text in a chosen font, word-wrapped when enabled, with an optional
 * gap column beside it that can hold a second string. readFrom loads the text, a style byte, the
 * gap width and the extra, in that order. setBounds fixes the box width and zeroes boxHeight.
 * layoutContent then has measureHeight compute lineBreaks and lineCount and positions the text and
 * the extra. paint relies on the lineCount, lineBreaks, contentX, contentY and anchor set there,
 * so layout must run before painting.
 */
package app.text;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class TextBlock extends Widget {

	private Object extraValue;
	private String text;
	private Font font;
	private int lineWidth;
	private int lineCount;
	private int gapWidth;
	private int extraType;
	private boolean wrapEnabled;
	/**
	 * Character indices where each line ends; the character at a break is never drawn, and only
	 * the first lineCount - 1 entries are meaningful.
	 */
	private int[] lineBreaks;
	private int extraX;
	private int extraY;
	
	
	public TextBlock(Object[] attribs) {
		super(attribs);
	}

	public TextBlock(String text) {
		super(new String[0]); //defaults
		minHeight = -100;
		padding[0] = 0;
		padding[1] = 0;
		padding[2] = 0;
		padding[3] = 0;
		bgColor = 0;
		color = 0xFFFFFF;
		borderColor = bgColor;
		margin = 0;
		borderStyle = 0;
		focusBgColor = bgColor;
		focusColor = color;
		focusBorderColor = borderColor;
		focusBorderStyle = borderStyle;
		valign = 1;
		halign = 1;
		tag = "";
		this.text = text;
		font = Font.getDefaultFont();
		gapWidth = 0;
		extraType = 0; //none
	}
	
	/**
	 * The reads must follow the stream's layout; the extra string is present only when the extra
	 * type byte is 1.
	 */
	public void readFrom(DataInputStream is) throws IOException {
		super.readFrom(is);
		setText(is.readUTF());
		applyStyle(is.readByte());
		gapWidth = is.readShort();
		extraType = is.readByte();
		if (extraType == 1) extraValue = is.readUTF();
	}
	
	public TextBlock setText(String s) {
		s = Dialogs.formatter.format(s, params, null);
		this.text = s;
		return this;
	}
	
	public void setBounds(int parentLeft, int parentTop, int width) {
		minHeight = Widget.resolveSize(minHeight, parentLeft);
		gapWidth = Widget.resolveSize(gapWidth, parentTop);
		// A width below 1 means size to content, for example margin 2, paddings 3 and 3, gap 0 and
		// a 50 px string give 60, capped at parentTop.
		if (width >= 1) boxWidth = width;
		else {
			width = 0;
			width += margin * 2;
			width += padding[1]; //padl
			width += gapWidth;
			int stringWidth = font.stringWidth(text);
			width += stringWidth;
			width += padding[3]; //padr
			if (width > parentTop) {
				width = parentTop;
			}
			boxWidth = width;
		}		
		boxHeight = 0; //invalidate
	}

	public int measureHeight() {
		// boxHeight is only zeroed by setBounds; otherwise the cached height is returned and
		// lineBreaks and lineCount are left as they were.
		if (boxHeight > 0) {
			return boxHeight;
			
		}
		lineWidth = boxWidth;
		lineWidth -= margin * 2;
		lineWidth -= gapWidth;
		lineWidth -= padding[1]; //padl
		lineWidth -= padding[3]; //padr
		int lineBreakIndex = 0;
		int[] lineBreaks = new int[5];
		int lastBreak = -1;
		int lastSpace = 0;
		int lineCount = 1;
		int idx = -1;		
		int length = text.length();
		while (++idx < length) {
			char c = text.charAt(idx);
			switch (c) {
				case '\n':
					int width = 0;
					// A newline always ends a line; with wrapping on, a line too wide for
					// lineWidth is also split at its last remembered space.
					if (wrapEnabled) width= font.substringWidth(text, (lastBreak+1), (idx-1)-lastBreak);
					if (width > lineWidth && lastSpace != 0) {
						lineCount++;
						lineBreaks = addLineBreak(lastSpace, lineBreakIndex++, lineBreaks);
						//longer than one line, so new line until next break char (or drawn off screen)
					} 
					lastSpace = 0;
					lastBreak = idx;
					lineCount++;
					lineBreaks = addLineBreak(lastBreak, lineBreakIndex++, lineBreaks);
					break;
				case ' ':
					if (!wrapEnabled) break;
					width = font.substringWidth(text, (lastBreak+1), (idx-1)-lastBreak);
					// Below lineWidth the space becomes the break candidate; at exactly lineWidth,
					// or with no earlier candidate, the line breaks here; otherwise it breaks at
					// the earlier space and this space becomes the next candidate.
					if (width < lineWidth) {
						lastSpace = idx;
					} else if (width == lineWidth || lastSpace == 0) {
						lastBreak = idx;
						lastSpace = 0;
						lineCount++;
						lineBreaks = addLineBreak(lastBreak, lineBreakIndex++, lineBreaks);
					} else {
						lineCount++;
						lineBreaks = addLineBreak(lastSpace, lineBreakIndex++, lineBreaks);
						lastBreak=lastSpace;
						lastSpace=idx;
					}
					break;
				default: 
			}
		}
		//if last word on a line but not EOF
		if (lastSpace != 0 && lastSpace > lastBreak) {
			// Text after the final space may still overflow, so it gets one more break at that
			// space.
			int width = font.substringWidth(text, (lastBreak+1), length-1-lastBreak);
			if (width > lineWidth) {
				lineCount++;
				lineBreaks = addLineBreak(lastSpace, lineBreakIndex++, lineBreaks);
			}
		}
		this.lineCount = lineCount;
		this.lineBreaks = lineBreaks;
		// For example font height 12, 3 lines, margin 2 and paddings 1 and 1 give 36 + 6 = 42,
		// raised to minHeight if that is larger.
		return Math.max(font.getHeight() * lineCount + (margin*2+padding[0]+padding[2]), minHeight);
	}
	
	
	public void paint(Graphics g) {
		paintBackground(g);
		paintBorder(g);
		g.setColor(focused ? focusColor : color);
		g.setFont(font);
		//draw an extra, always under text.
		if (gapWidth > 0) paintExtra(g);
		//contentX and contentY updated in layoutContent();
		if (lineCount == 1) {
			g.drawString(text, contentX, contentY, anchor);
		} else {
			//break text into multiple strings, and paint them.
			int previousLineBreak = -1;
			int h = font.getHeight();
			// Each line spans from just past the previous break up to its own break, moved down
			// one font height per line.
			for (int i = 0; i < lineCount - 1; i++) {
				g.drawSubstring(text,
						previousLineBreak+1,
						lineBreaks[i] - previousLineBreak - 1,
						contentX,
						contentY+i*h,
						anchor);
				previousLineBreak = lineBreaks[i];
			}
			//now draw eof portion if there is one
			if (previousLineBreak + 1 == text.length()) return;
			g.drawSubstring(text,
					previousLineBreak + 1,
					text.length() - previousLineBreak - 1,
					contentX,
					contentY+(lineCount-1)*h,
					anchor);
		}//end paint 2 or more lines
	}//end paint

	/**
	 * The array grows by 5 when index reaches its length, so callers must keep the returned array.
	 */
	private int[] addLineBreak(int lineBreak, int index, int[] old) {
		//increase size of lineBreaks if necessary
		if (index == old.length) {
			int[] lineBreaks = new int[old.length + 5];
			System.arraycopy(old, 0, lineBreaks, 0, old.length);
			old = lineBreaks;
		}
		old[index] = lineBreak;
		return old;
	}

	private void paintExtra(Graphics g) {
		//draw an extra
		switch (extraType) {
		case 0: //none
			break;
		case 1: //text
			//extraX and extraY updated in layoutContent();
			g.drawString(extraValue.toString(), extraX, extraY, Graphics.HCENTER|Graphics.TOP);
			break;
		}
	}

	public void layoutContent() {
		boxHeight = measureHeight();
		
		int width  = boxWidth - margin * 2 - gapWidth - padding[1] - padding[3];		
		// The extra is centred in the gap column, and it shares contentY.
		extraX = left + margin + (gapWidth / 2);
		// halign 0, 1 and 2 mean left, centre and right, each with a matching anchor.
		switch (halign) {
		case 0:
			contentX = left + margin + gapWidth + padding[1];
			anchor = Graphics.LEFT | Graphics.TOP;
			break;
		case 1:
			contentX = left + margin + gapWidth + padding[1] + width / 2;
			anchor = Graphics.HCENTER | Graphics.TOP;
			break;
		case 2:
			contentX = left + boxWidth - margin - padding[3];
			anchor = Graphics.RIGHT | Graphics.TOP;
			break;
		}
		//contentX set w horizAlign
		int fontHeight = this.font.getHeight();
		int totalHeight = fontHeight * lineCount;
		switch (valign) {
		case 0:
			contentY = top + margin + padding[0];
			break;
		case 1:
			// With boxHeight 42, margin 2, paddings 1 and 1 and 36 px of text, the offset is (42 -
			// 4 - 2 - 36) / 2 = 0.
			contentY = top + margin + padding[0] + (boxHeight - margin * 2 - padding[0] - padding[2] - totalHeight) / 2;
			break;
		case 2:
			contentY = top + boxHeight - margin - padding[2] - totalHeight;
			break;
		}
		//contentY is set now, the extra shares it
		extraY = contentY;
	}
	
	/**
	 * Bit 8 enables wrapping, bits 192 select the face, bits 48 the size, and bits 4, 2 and 1 add
	 * bold, italic and underline, so 0x9C gives proportional, medium, wrapped and bold.
	 */
	private void applyStyle(byte style) {
		
		//wrap on word boundaries
		if ((style & 8) == 8) this.wrapEnabled = true;
		else this.wrapEnabled = false;
		//font face
		int fontFace;
		switch (style & 192) {
		case 192:
			fontFace = Font.FACE_SYSTEM;
			break;
		case 128:
			fontFace = Font.FACE_PROPORTIONAL;
			break;
		case 64:
			fontFace = Font.FACE_MONOSPACE;
			break;
		default:
			fontFace = Font.FACE_SYSTEM;
		}
		
		//font size
		int fontSize;
		// A value of 48 falls through to small.
		switch (style & 48) {
		case 32:
			fontSize = Font.SIZE_LARGE;
			break;
		case 16:
			fontSize = Font.SIZE_MEDIUM;
			break;
		default:
			fontSize = Font.SIZE_SMALL;
		}
		//font style
		int fontStyle = 0;
		if ((style & 4) == 4) {
			fontStyle |= Font.STYLE_BOLD;
		}
		if ((style & 2) == 2) {
			fontStyle |= Font.STYLE_ITALIC;
		}
		if ((style & 1) == 1) {
			fontStyle |= Font.STYLE_UNDERLINED;
		}
		font = Font.getFont(fontFace, fontStyle, fontSize);
	}

	
}
