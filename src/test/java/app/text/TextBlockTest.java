/*
 * Checks that TextBlock, built from a string or read from a stream, paints its background and
 * text, wraps lines, picks a font from its style bits and places formatted text inside its margin.
 * Emulator.start runs once before the tests so the Font and Image calls run against
 * MicroEmulator's device.
 */
package app.text;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

import ui.Emulator;

public class TextBlockTest {

	@BeforeClass
	public static void startEmulator() {
		Emulator.start();
	}

	/** A block read from a stream: no padding or margin, left and top aligned, no gap. */
	static TextBlock read(String text, int style, int margin, int halign, Object[] params) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		// The writes up to the tag follow Widget.readFrom field by field, and one out of order
		// would shift every later read; the text, a style byte, a short and a byte then follow for
		// TextBlock.
		out.writeShort(0);
		out.write(new byte[] {0, 0, 0, 0});
		out.writeInt(0);
		out.writeInt(0xFFFFFF);
		out.writeInt(0);
		out.writeByte(margin);
		out.writeByte(0);
		out.writeInt(0);
		out.writeInt(0xFFFFFF);
		out.writeInt(0);
		out.writeByte(0);
		out.writeByte(0);
		out.writeByte(halign);
		out.writeUTF("tag");
		out.writeUTF(text);
		out.writeByte(style);
		out.writeShort(0);
		out.writeByte(0);
		TextBlock block = new TextBlock(params);
		block.readFrom(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
		return block;
	}

	/**
	 * Assumes each line adds one font height, so a block measuring 26 pixels in a 13-pixel font
	 * counts as 26 / 13 = 2 lines.
	 */
	static int lines(TextBlock block, Font font) {
		return block.measureHeight() / font.getHeight();
	}

	@Test
	public void blockFromStringPaintsTextOnItsBackground() {
		TextBlock block = new TextBlock("Hello");
		block.setBounds(40, 100, 100);
		block.layoutContent();
		// The image is filled red first so any pixel the block leaves unpainted stays red; the
		// 0xFFFFFF mask drops getRGB's alpha byte before comparing.
		Image image = Image.createImage(100, 40);
		Graphics g = image.getGraphics();
		g.setColor(0xFF0000);
		g.fillRect(0, 0, 100, 40);
		block.paint(g);
		int[] rgb = new int[100 * 40];
		image.getRGB(rgb, 0, 100, 0, 0, 100, 40);
		int white = 0;
		for (int i = 0; i < rgb.length; i++) {
			assertNotEquals("background left unpainted", 0xFF0000, rgb[i] & 0xFFFFFF);
			if ((rgb[i] & 0xFFFFFF) == 0xFFFFFF) white++;
		}
		assertTrue("no text drawn", white > 0);
	}

	@Test
	public void wrapsAtSpacesOnlyWithWrapBitAndAlwaysAtNewlines() throws Exception {
		Font small = Font.getFont(Font.FACE_SYSTEM, 0, Font.SIZE_SMALL);
		// One pixel narrower than "aaa bbb", so only one word fits a line: style 8 wraps to three
		// lines, style 0 keeps one overlong line, and a newline breaks even without the wrap bit.
		int width = small.stringWidth("aaa bbb") - 1;
		TextBlock wrapped = read("aaa bbb ccc", 8, 0, 0, null);
		wrapped.setBounds(0, 0, width);
		assertEquals(3, lines(wrapped, small));
		TextBlock unwrapped = read("aaa bbb ccc", 0, 0, 0, null);
		unwrapped.setBounds(0, 0, width);
		assertEquals(1, lines(unwrapped, small));
		TextBlock newline = read("aaa\nbbb", 0, 0, 0, null);
		newline.setBounds(0, 0, 200);
		assertEquals(2, lines(newline, small));
	}

	@Test
	public void styleBitsPickTheFontSize() throws Exception {
		Font large = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);
		// The test expects style 32 | 4 to measure as one line of the large bold system font, and
		// 48 as one line of the small plain font.
		TextBlock block = read("x", 32 | 4, 0, 0, null);
		block.setBounds(0, 0, 200);
		assertEquals(large.getHeight(), block.measureHeight());
		TextBlock small = read("x", 48, 0, 0, null);
		small.setBounds(0, 0, 200);
		assertEquals(Font.getFont(Font.FACE_SYSTEM, 0, Font.SIZE_SMALL).getHeight(), small.measureHeight());
	}

	@Test
	public void layoutAlignsInsideMarginsAndFormatsText() throws Exception {
		// Margin 2, right aligned, width 100: the content's right edge is 100 - 2 = 98 with a
		// RIGHT | TOP anchor, and its top is the margin, 2; "{0} sent" is formatted to "3 sent"
		// from params.
		TextBlock right = read("{0} sent", 0, 2, 2, new Object[] {"3"});
		right.setBounds(0, 0, 100);
		right.layoutContent();
		assertEquals(98, right.contentX);
		assertEquals(Graphics.RIGHT | Graphics.TOP, right.anchor);
		assertEquals(2, right.contentY);
		TextBlock fit = read("3 sent", 0, 2, 1, null);
		// Width 0 makes the box fit the text: the width of "3 sent" plus 2 + 2 for the margins.
		// Equal heights show the formatted and the literal text lay out alike.
		fit.setBounds(0, 50, 0);
		Font small = Font.getFont(Font.FACE_SYSTEM, 0, Font.SIZE_SMALL);
		assertEquals(small.stringWidth("3 sent") + 4, fit.boxWidth);
		assertEquals(right.boxHeight, fit.measureHeight());
	}
}
