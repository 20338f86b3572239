/*
 * Tests Sprite2 kind stats, updating, stepping, facing, overlap tests, mode switching and drawing.
 * Animated sprites share a template whose rows have 3, 2 and 0 frames.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class Sprite2Test {
    private static FrameAnimator template;

    @BeforeClass
    public static void device() {
        TestDevice.start();
        // Row 2 is empty, so its frameCount is 0, which lets the tests check an animation with no
        // frames.
        template = new FrameAnimator(new ImageBank(null, 0).images, new int[][] {{0, 1, 2}, {4, 5}, {}});
    }

    private static Sprite2 at(int type, int x, int y) {
        // Built without an animator, for tests that only need positions and sizes.
        Sprite2 sprite = new Sprite2(type);
        sprite.posX = x;
        sprite.posY = y;
        return sprite;
    }

    @Test
    public void kindsGiveTheirStats() {
        Sprite2 player = new Sprite2(0, template);
        assertEquals(1, player.level);
        assertEquals(40, player.nextLevelExp);
        // The score thresholds must rise strictly from one level to the next.
        for (int i = 1; i < Sprite2.scoreLevels.length; i++) assertTrue(Sprite2.scoreLevels[i] > Sprite2.scoreLevels[i - 1]);
        assertEquals(1000, player.hp);
        Sprite2 monster = new Sprite2(5);
        assertEquals(1000, monster.maxHp);
        assertEquals(72, monster.dropValue);
        assertEquals(32, monster.width);
    }

    @Test
    public void updateAdvancesClearsFlashingAndWraps() {
        Sprite2 sprite = new Sprite2(3, template);
        sprite.update();
        assertEquals(1, sprite.animator.frameIndex);
        Sprite2 still = new Sprite2(1, template);
        still.update();
        // Kind 1 does not step its animator on update, unlike kind 3.
        assertEquals(0, still.animator.frameIndex);
        sprite.flashing = true;
        sprite.animFrame = 10;
        sprite.update();
        assertFalse(sprite.flashing);
        sprite.animFrame = 500;
        sprite.update();
        // An animFrame of 500 wraps back to 0 on the next update.
        assertEquals(0, sprite.animFrame);
    }

    @Test
    public void movementFollowsTheDirectionCodes() {
        Sprite2 sprite = at(0, 50, 50);
        sprite.setDirection((byte) 0);
        sprite.move();
        // Direction 0 moves a kind 0 sprite up by 3, and direction 3 moves it right by 5.
        assertEquals(47, sprite.posY);
        sprite.moveDir(3);
        assertEquals(55, sprite.posX);
        sprite.setStep(2, 4);
        sprite.moveRight();
        // After setStep(2, 4), a right step moves x by 2.
        assertEquals(57, sprite.posX);
        sprite.reverse();
        assertEquals(3, sprite.direction);
        assertEquals(55, sprite.posX);
        sprite.scroll(1, 0, 0, 0, 0);
        assertEquals(4, sprite.drawX);
        // After setStep(2, 4), this scroll puts drawX at 4 and moves y down by 4, from 47 to 51.
        assertEquals(51, sprite.posY);
        sprite.drawX = 320;
        sprite.scroll(1, 0, 0, 0, 0);
        // A drawX of 320 is left unchanged by the scroll.
        assertEquals(320, sprite.drawX);
    }

    @Test
    public void facingFollowsTheOtherSprite() {
        Sprite2 sprite = at(3, 0, 0);
        // The target at (10, 30) is farther away vertically, so the direction becomes 1 (down)
        // while facing right.
        sprite.faceToward(at(3, 10, 30));
        assertTrue(sprite.facingRight);
        assertEquals(1, sprite.direction);
        // The target at (-30, -10) is farther away horizontally, so the direction becomes 2 (left)
        // and the sprite faces left.
        sprite.faceToward(at(3, -30, -10));
        assertFalse(sprite.facingRight);
        assertEquals(2, sprite.direction);
        sprite.faceHorizontal(at(3, 5, -1));
        assertTrue(sprite.facingRight);
        assertEquals(0, sprite.direction);
        sprite.updateFacingDirection();
        assertEquals(2, sprite.direction);
    }

    @Test
    public void overlapsIsStrictWhileInRectCountsTouching() {
        Sprite2 sprite = at(3, 0, 0);
        // Kind 3 is 8 wide, so centres 8 apart only touch, which does not count. At 7 apart they
        // overlap.
        assertFalse(sprite.overlaps(at(3, 8, 0)));
        assertTrue(sprite.overlaps(at(3, 7, 0)));
        Sprite2 coming = at(3, 8, 0);
        coming.setDirection((byte) 2);
        // The sprite at x 8 does not overlap, but facing left toward the first sprite it still
        // counts for overlapsAhead.
        assertTrue(sprite.overlapsAhead(coming));
        // A corner that only touches counts for inRect, while a one-pixel gap at x 9 does not.
        assertTrue(sprite.inRect(8, 8, 5, 5));
        assertFalse(sprite.inRect(9, 0, 5, 5));
    }

    @Test
    public void setModeRestartsOnlyOnChange() {
        Sprite2 sprite = new Sprite2(3, template);
        sprite.setMode(1);
        sprite.update();
        // One update takes the two-frame row 1 to index 1, and that already counts as done.
        assertTrue(sprite.isAnimationDone());
        sprite.setMode(1);
        // Setting the same mode again keeps the frame index at 1.
        assertEquals(1, sprite.animator.frameIndex);
        sprite.setAnimState(0);
        assertFalse(sprite.isAnimationDone());
        sprite.setMode(2);
        // The empty row 2 counts as done at once.
        assertTrue(sprite.isAnimationDone());
        sprite.setMode(10);
        sprite.setAnimState(1);
        sprite.setMode(10);
        // Mode 10 lies past the table's three rows, and a state of 1 set there reads back as 0.
        assertEquals(0, sprite.animator.frameIndex);
    }

    @Test
    public void drawShowsShadowAndFrameOnlyWhileVisible() {
        Image image = Image.createImage(50, 50);
        Sprite2 shadowed = new Sprite2(17, template);
        shadowed.setMode(2);
        shadowed.posX = 20;
        shadowed.posY = 20;
        // Kind 17 draws a shadow, which is checked at the sprite's shifted centre (25, 25).
        shadowed.draw(image.getGraphics(), 5, 5);
        assertEquals(3025964, TestDevice.pixel(image, 25, 25));
        Sprite2 sprite = new Sprite2(3, template);
        sprite.posX = 20;
        sprite.posY = 20;
        sprite.draw(image.getGraphics(), 5, 5);
        assertEquals(0x2850ff, TestDevice.pixel(image, 36, 36));
        assertEquals(0xffffff, TestDevice.pixel(image, 38, 25));
        image = Image.createImage(50, 50);
        sprite.visible = false;
        sprite.draw(image.getGraphics(), 5, 5);
        // A new mutable image starts white, so a hidden sprite must leave the pixel white.
        assertEquals(0xffffff, TestDevice.pixel(image, 25, 25));
    }
}
