/*
 * Checks GraphicsUtil on the emulator device: random ranges, outlined text, digit strips,
 * wrapping, image loading, transforms, clipping and decompression.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import org.junit.BeforeClass;
import org.junit.Test;

public class GraphicsUtilTest {
    @BeforeClass
    public static void device() {
        TestDevice.start();
    }

    @Test
    public void randomIntStaysWithinBothBounds() {
        boolean sawMin = false;
        boolean sawMax = false;
        for (int i = 0; i < 500; i++) {
            int n = GraphicsUtil.randomInt(3, 5);
            assertTrue(n >= 3 && n <= 5);
            // 500 draws must hit both 3 and 5, which shows that both bounds are inclusive.
            sawMin |= n == 3;
            sawMax |= n == 5;
        }
        assertTrue(sawMin && sawMax);
    }

    @Test
    public void outlinedTextDrawsTextOverOutline() {
        Image image = Image.createImage(40, 30);
        // The fifth argument is the outline colour and the sixth the text colour, and both must
        // reach the image.
        GraphicsUtil.drawOutlinedText(image.getGraphics(), "H", 10, 5, 0xff0000, 0x00ff00, Graphics.TOP | Graphics.LEFT);
        boolean outline = false;
        boolean text = false;
        for (int y = 0; y < 30; y++)
            for (int x = 0; x < 40; x++) {
                outline |= TestDevice.pixel(image, x, y) == 0xff0000;
                text |= TestDevice.pixel(image, x, y) == 0x00ff00;
            }
        assertTrue(outline && text);
    }

    // A strip of 4-pixel cells, cell k in colour k + 1; 49 wide so that width / 10 is 4 and cells 10 and 11 fit.
    private static Image digitStrip() {
        Image strip = Image.createImage(49, 2);
        Graphics g = strip.getGraphics();
        for (int k = 0; k < 12; k++) {
            g.setColor(k + 1);
            g.fillRect(k * 4, 0, 4, 2);
        }
        return strip;
    }

    @Test
    public void digitsPickTheirCells() {
        Image image = Image.createImage(40, 4);
        GraphicsUtil.drawDigits(image.getGraphics(), "07/-:", digitStrip(), 0, 0);
        // Each expected value is a cell number. Digits pick their own cell, '/' picks cell 10, and
        // both '-' and ':' pick cell 11. Each cell is read at its centre, x = i * 4 + 2, where the
        // colour is the cell number plus 1.
        int[] cells = {0, 7, 10, 11, 11};
        for (int i = 0; i < cells.length; i++)
            assertEquals(cells[i] + 1, TestDevice.pixel(image, i * 4 + 2, 1));
        // Read back as cells, '9' gives 9, '%' gives 11 and '+' gives 10 (pixel values 10, 12 and
        // 11).
        GraphicsUtil.drawDigitsWithPercent(image.getGraphics(), "9%+", digitStrip(), 0, 2, 50);
        assertEquals(10, TestDevice.pixel(image, 2, 3));
        assertEquals(12, TestDevice.pixel(image, 6, 3));
        assertEquals(11, TestDevice.pixel(image, 10, 3));
    }

    @Test
    public void wrapTextBreaksOnWidthAndNewline() {
        new GraphicsUtil();
        int w = Game.font.charWidth('a');
        // A width of exactly three characters splits six into two lines of three.
        assertArrayEquals(new String[] {"aaa", "aaa"}, GraphicsUtil.wrapText("aaaaaa", 3 * w));
        // A newline forces a break even though 100 pixels would fit both halves.
        assertArrayEquals(new String[] {"ab", "cd"}, GraphicsUtil.wrapText("ab\ncd", 100));
    }

    @Test
    public void loadImageGivesNullForAMissingPath() {
        assertEquals(24, GraphicsUtil.loadImage("/j/j0.png").getWidth());
        // A missing resource yields null rather than an exception.
        assertNull(GraphicsUtil.loadImage("/j/none.png"));
    }

    @Test
    public void imageFrameAppliesTheTransform() {
        Image source = Image.createImage(2, 1);
        Graphics s = source.getGraphics();
        s.setColor(0xff0000);
        s.fillRect(0, 0, 1, 1);
        s.setColor(0x0000ff);
        s.fillRect(1, 0, 1, 1);
        Image image = Image.createImage(2, 1);
        // TRANS_MIRROR flips the 2x1 image, so red and blue swap places.
        GraphicsUtil.drawImageFrame(image.getGraphics(), source, (byte) Sprite.TRANS_MIRROR, 0, 0);
        assertEquals(0x0000ff, TestDevice.pixel(image, 0, 0));
        assertEquals(0xff0000, TestDevice.pixel(image, 1, 0));
    }

    @Test
    public void resetClipCoversTheScreen() {
        Graphics g = Image.createImage(10, 10).getGraphics();
        g.setClip(2, 2, 3, 3);
        // The clip becomes the full 240x320 screen from the origin, whatever the image's own 10x10
        // size.
        GraphicsUtil.resetClip(g);
        assertEquals(0, g.getClipX());
        assertEquals(240, g.getClipWidth());
        assertEquals(320, g.getClipHeight());
    }

    @Test
    public void decompressExpandsLiteralsAndBackReference() {
        // Header, flags 0111 (three literals, then a reference), "abc", then 6 bytes from ring position 4078.
        byte[] packed = {0, 0, 0, 0, 7, 'a', 'b', 'c', (byte) 0xEE, (byte) 0xF3};
        // "abc" lands at ring positions 4078 to 4080. The six-byte copy from 4078 therefore reads
        // bytes it has just written and repeats "abc" twice.
        assertEquals("abcabcabc", new String(GraphicsUtil.decompress(packed)));
    }
}
