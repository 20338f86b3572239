/*
 * Creates the game canvas on the first startApp only, so a later start shows the same game again.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public final class GameMIDlet extends MIDlet {
    private Game game;  // 게임 캔버스

    protected void startApp() {
        if (game == null) game = new Game();
        Display.getDisplay(this).setCurrent(game);
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }
}
