/*
 * Drives the real MIDlet end to end on the emulator device: ticking, key movement, the effect's
 * lifetime and the painted screen.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class GameTest {
    @Test
    public void midletStartsTheGameAndKeysPlayIt() throws Exception {
        TestDevice.start();
        GameMIDlet midlet = new GameMIDlet();
        midlet.startApp();
        Thread.sleep(1000);
        Game game = (Game) Display.getDisplay(midlet).getCurrent();
        int enemyY = game.enemy.posY;
        Thread.sleep(300);
        assertTrue(game.player.animFrame > 0);
        // The enemy starts at (20, 20) and heads for the player at (120, 160), so its y grows.
        assertTrue(game.enemy.posY > enemyY);

        game.keyPressed(game.getKeyCode(Canvas.RIGHT));
        // For kind 0, one step right moves x by 5 (120 to 125) and one step up moves y by 3 (160
        // to 157).
        assertEquals(125, game.player.posX);
        game.keyPressed(game.getKeyCode(Canvas.UP));
        assertEquals(157, game.player.posY);

        game.keyPressed(game.getKeyCode(Canvas.FIRE));
        Sprite effect = game.effect;
        assertTrue(effect.active);
        Thread.sleep(2000);
        assertFalse(effect.active);

        Image screen = Image.createImage(240, 320);
        game.paint(screen.getGraphics());
        assertEquals(255, TestDevice.pixel(screen, 125, 157) & 0xff);
        // All three pixels are inside the HP text, and OR-ing them must give white.
        assertEquals(0xffffff, TestDevice.pixel(screen, 5, 10) | TestDevice.pixel(screen, 6, 10) | TestDevice.pixel(screen, 7, 10));
    }
}
