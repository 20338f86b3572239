/*
 * Tests the effect sprite on an image strip and on a template row, and its touching-edge collision
 * with a Sprite2 box.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class SpriteTest {
    @BeforeClass
    public static void device() {
        TestDevice.start();
    }

    // The colour at (x, 9) after the sprite is drawn on a white 20x20 image.
    private static int drawnAt(Sprite sprite, int x) {
        Image image = Image.createImage(20, 20);
        sprite.draw(image.getGraphics(), 0, 0);
        return TestDevice.pixel(image, x, 9);
    }

    @Test
    public void stripFrameAdvancesAfterDelayAndWraps() {
        Image strip = Image.createImage(12, 4);
        Graphics g = strip.getGraphics();
        for (int k = 0; k < 3; k++) {
            g.setColor(k + 1);
            g.fillRect(k * 4, 0, 4, 4);
        }
        Sprite sprite = new Sprite(10, strip, 3, 2);
        sprite.active = true;
        sprite.posX = 10;
        sprite.posY = 10;
        sprite.update();
        // The first update shows cell 0 (colour 1), and the next one shows cell 1.
        assertEquals(1, drawnAt(sprite, 9));
        sprite.update();
        assertEquals(2, drawnAt(sprite, 9));
        // A 4-pixel frame centred on x 10 covers 8 to 11, so x 12 stays white.
        assertEquals(0xffffff, drawnAt(sprite, 12));
        for (int i = 0; i < 4; i++) sprite.update();
        // Four more updates come back round to cell 0.
        assertEquals(1, drawnAt(sprite, 9));
    }

    @Test
    public void effectPlaysOnceThenDeactivates() {
        FrameAnimator template = new FrameAnimator(new ImageBank(null, 0).images, new int[][] {{0}, {4, 5}});
        // Uses row 1, {4, 5}, and is active from the start, drawing without any update.
        Sprite effect = new Sprite(template, 1);
        effect.posX = 10;
        effect.posY = 10;
        assertEquals(0xffff00, drawnAt(effect, 10));
        effect.update();
        assertTrue(effect.active);
        effect.update();
        // After two updates the two-frame row has played once and the effect switches off, after
        // which it draws nothing.
        assertFalse(effect.active);
        assertEquals(0xffffff, drawnAt(effect, 10));
    }

    @Test
    public void collidesWithCountsTouchingEdgesWhileActive() {
        // A 4x4 frame drawn centred on (10, 10) covers 8..12; the kind 3 box is 8x8.
        Sprite sprite = new Sprite(10, Image.createImage(4, 4), 1, 0);
        sprite.active = true;
        sprite.posX = 10;
        sprite.posY = 10;
        Sprite2 other = new Sprite2(3);
        other.posY = 10;
        other.posX = 4;
        // The other box at x 4 spans 0 to 8 and just touches the frame's edge at 8.
        assertTrue(sprite.collidesWith(other));
        other.posX = 3;
        assertFalse(sprite.collidesWith(other));
        other.posX = 17;
        assertFalse(sprite.collidesWith(other));
        other.posX = 16;
        // At x 16 the box spans 12 to 20 and touches 12, while 17 leaves a gap.
        assertTrue(sprite.collidesWith(other));
        sprite.active = false;
        // An inactive sprite never collides, whatever the overlap.
        assertFalse(sprite.collidesWith(other));
    }
}
