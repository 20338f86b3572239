/*
 * Runs the game as a full-screen canvas. A background thread ticks the sprites and repaints about
 * every 100 ms, and key presses move the player or start a firing effect. tick, keyPressed and
 * paint are all synchronized on the canvas, so the sprites are never changed halfway through a
 * paint. The player and the enemy each get their own copy of one shared template animator.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class Game extends Canvas implements Runnable {
    static Font font;             // GraphicsUtil 생성자가 설정하는 글꼴
    ImageBank bank;               // /j/ 이미지 모음
    FrameAnimator template;       // 스프라이트들이 복사해 쓰는 애니메이터
    Sprite2 player;               // 플레이어
    Sprite2 enemy;                // 적
    Sprite effect;                // 발사 효과

    public Game() {
        setFullScreenMode(true);  // 240x320 고정 화면
        // Builds a GraphicsUtil only for its side effect of setting the static font, which paint
        // passes to setFont.
        new GraphicsUtil();
        bank = new ImageBank(this, 0);
        // 모드 0: 플레이어, 1: 효과, 2: 적
        template = new FrameAnimator(bank.images, new int[][] {{0, 1, 2, 3}, {4, 5, 6, 7, 8}, {9, 10, 11, 12, 13}});
        // Kind 0 is the player, placed at the centre of the 240x320 screen.
        player = new Sprite2(0, template);
        player.posX = 120;
        player.posY = 160;
        enemy = new Sprite2(3, template);
        // Row 2 of the template is the enemy's animation.
        enemy.setMode(2);
        enemy.posX = 20;
        enemy.posY = 20;
        new Thread(this).start();
    }

    public void run() {
        while (true) {
            tick();
            repaint();
            try {
                // A 100 ms sleep gives roughly ten ticks a second.
                Thread.sleep(100);
            } catch (InterruptedException e) {
            }
        }
    }

    // 한 틱: 플레이어와 적을 갱신하고 적을 플레이어 쪽으로 이동
    synchronized void tick() {
        player.update();
        enemy.update();
        enemy.faceToward(player);
        if (!player.overlapsAhead(enemy)) enemy.move();
        if (effect != null) effect.update();
    }

    protected synchronized void keyPressed(int keyCode) {
        int action = getGameAction(keyCode);
        if (action == FIRE) {
            // Each FIRE press replaces any earlier effect with one playing row 1, placed on the
            // player. The return keeps FIRE from also moving the player.
            effect = new Sprite(template, 1);
            effect.posX = player.posX;
            effect.posY = player.posY;
            return;
        }
        // Direction codes used here are 0 up, 1 down, 2 left and 3 right. Any other action returns
        // before move.
        if (action == UP) player.setDirection((byte) 0);
        else if (action == DOWN) player.setDirection((byte) 1);
        else if (action == LEFT) player.setDirection((byte) 2);
        else if (action == RIGHT) player.setDirection((byte) 3);
        else return;
        player.move();
    }

    protected synchronized void paint(Graphics g) {
        g.setColor(0);
        g.fillRect(0, 0, 240, 320);
        // Drawing order sets the stacking: the player covers the enemy, and the effect covers
        // both.
        enemy.draw(g, 0, 0);
        player.draw(g, 0, 0);
        if (effect != null) effect.draw(g, 0, 0);
        g.setFont(font);
        // Outline colour comes before text colour, so this draws white HP text with a black
        // outline.
        GraphicsUtil.drawOutlinedText(g, new StringBuffer().append("HP ").append(player.hp).toString(), 4, 4, 0, 16777215, Graphics.TOP | Graphics.LEFT);
    }
}
