/*
 * A game entity whose stats, box size and step speeds are filled in once by setKind from the type
 * number given at construction. Movement methods shift posX and posY by speedX or speedY according
 * to a direction code: 0 lowers posY, 1 raises posY, 2 lowers posX and 3 raises posX. faceToward,
 * move and overlapsAhead all read that same direction field. update advances the FrameAnimator and
 * the animFrame counter that draw also reads, and draw paints at the world position plus a camera
 * offset. The scoreLevels table has 30 entries, so a level used as an index must stay within
 * 1..30.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Sprite2 {
    // Indexed by level - 1: experience needed to reach the next level
    public static final int[] scoreLevels = {40, 100, 300, 500, 700, 900, 1000, 1500, 1700, 2000, 3000, 4000, 6000, 8000, 9000,
            10000, 11000, 15000, 17000, 20000, 30000, 40000, 60000, 80000, 90000, 100000, 110000, 150000, 170000, 200000};
    /**
     * Public, non-final ids equal to their numeric suffix; of these, the shown code reads only
     * ANIM_10 and ANIM_11, in setMode.
     */
    public static int SPRITE_0 = 0;
    public static int SPRITE_1 = 1;
    public static int SPRITE_2 = 2;
    public static int SPRITE_3 = 3;
    public static int SPRITE_8 = 8;
    public static int SPRITE_9 = 9;
    public static int SPRITE_10 = 10;
    public static int SPRITE_11 = 11;
    public static int SPRITE_12 = 12;
    public static int SPRITE_13 = 13;
    public static int SPRITE_14 = 14;
    public static int SPRITE_15 = 15;
    public static int SPRITE_16 = 16;
    public static int SPRITE_17 = 17;
    public static int SPRITE_24 = 24;
    public static int SPRITE_25 = 25;
    public static int SPRITE_32 = 32;
    public static int SPRITE_33 = 33;
    public static int SPRITE_44 = 44;
    public static int SPRITE_45 = 45;
    public static int SPRITE_46 = 46;
    public static int SPRITE_47 = 47;
    public static int SPRITE_48 = 48;
    public static int SPRITE_49 = 49;
    public static int SPRITE_54 = 54;
    public static int SPRITE_55 = 55;
    public static int ANIM_0 = 0;
    public static int ANIM_1 = 1;
    public static int ANIM_2 = 2;
    public static int ANIM_3 = 3;
    public static int ANIM_4 = 4;
    public static int ANIM_5 = 5;
    public static int ANIM_6 = 6;
    public static int ANIM_7 = 7;
    public static int ANIM_8 = 8;
    public static int ANIM_9 = 9;
    public static int ANIM_10 = 10;
    public static int ANIM_11 = 11;
    public static int ANIM_12 = 12;
    public static int ANIM_13 = 13;
    public static int ANIM_14 = 14;
    public static int ANIM_15 = 15;
    public static int STATE_0 = 0;
    public static int STATE_1 = 1;
    public static int STATE_2 = 2;
    public static int STATE_3 = 3;
    public static int STATE_4 = 4;
    public static int STATE_16 = 16;
    public static int STATE_17 = 17;
    boolean active = false;
    /**
     * Both constructors set this to -1, and type 111 drawing picks its path on whether it is still
     * -1.
     */
    private int frameOverride = 0;
    public int tag;
    public boolean blocked = false;
    public boolean hit = false;
    public boolean dying = false;
    public boolean removed = false;
    public boolean finished = false;
    public int bonus = 0;
    public int animMode;
    public boolean alive;
    public int viewRange;
    public int extraValue;
    public int dropValue;
    /**
     * drawX and drawY change only in scroll, which keeps them near 0..320 and 0..240; they are
     * separate from posX and posY.
     */
    public int drawY;
    public int drawX;
    /**
     * overlaps treats posX and posY as the box centre, while inRect treats them as its top-left
     * corner.
     */
    public int posX;
    public int posY;
    public int width;
    public int height;
    private int savedX;
    private int savedY;
    /**
     * Counts update calls while visible, from 0 to 500 and back to 0; draw uses it for bobbing and
     * frame timing.
     */
    public int animFrame;
    public int money = 0;
    public int hp;
    public int maxHp;
    public int mp;
    public int maxMp;
    public int experience;
    public int nextLevelExp;
    public int level;
    public int attack;
    public int defense;
    public int cooldown;
    public int delay;
    public int type;
    public int speedX;
    public int speedY;
    public int stateTimer;
    public int aiState;
    /**
     * Uses the codes 0..3 read by move and overlapsAhead; any other value makes move do nothing.
     */
    public byte direction;
    public int hitCount = 0;
    public boolean visible = false;
    public FrameAnimator animator = null;
    private Image image = null;
    public boolean facingRight = true;
    int timer = 0;
    int stepCount = 0;
    boolean flashing = false;
    public boolean triggered = false;
    public boolean released = false;

    /**
     * Builds a new FrameAnimator from the given one, so offset, mode and state changes here act on
     * this sprite's own animator; the animator starts in mode 0 and state 0 before setKind runs.
     */
    public Sprite2(int type, FrameAnimator animator) {
        this.timer = 0;
        this.savedX = 0;
        this.savedY = 0;
        this.frameOverride = -1;
        this.animMode = 0;
        this.stateTimer = 0;
        this.animator = null;
        this.animator = new FrameAnimator(animator);
        this.animator.setOffset(0, 0);
        this.animator.setMode(0);
        this.animator.setState(0);
        setKind(type);
        resetPosition(0, 0);
        this.animFrame = 0;
    }

    /**
     * Leaves animator null, while update skips the animator only for types 1, 4 and 111, draw only
     * for types 1 and 4 (111 has its own branch), and setMode, setAnimState and isAnimationDone
     * always use it; a sprite built here has to stay within those types and calls.
     */
    public Sprite2(int type) {
        this.timer = 0;
        this.savedX = 0;
        this.savedY = 0;
        this.frameOverride = -1;
        this.animMode = 0;
        this.stateTimer = 0;
        this.animator = null;
        setKind(type);
        resetPosition(0, 0);
        this.animFrame = 0;
    }

    /**
     * Clears the per-life flags first, so a reused sprite starts clean, then sets the fields for
     * its type. Types with no case (for example 8..16 or 24) get only the flag reset and keep
     * every other field as it was, including visible, which starts false, so update and draw do
     * nothing for them.
     */
    private void setKind(int type) {
        this.flashing = false;
        this.triggered = false;
        this.released = false;
        this.finished = false;
        this.type = type;
        this.blocked = false;
        this.hit = false;
        this.dying = false;
        this.stepCount = 0;
        switch (type) {
            case 0:
                this.active = false;
                this.money = 0;
                this.visible = true;
                this.alive = true;
                this.level = 1;
                this.experience = 0;
                // Level 1 reads scoreLevels[0], so this type starts needing 40 experience.
                this.nextLevelExp = scoreLevels[this.level - 1];
                this.maxHp = 1000;
                this.hp = 1000;
                this.maxMp = 500;
                this.mp = 500;
                this.attack = 100;
                this.defense = 40;
                this.bonus = 0;
                this.width = 30;
                this.height = 12;
                this.speedX = 5;
                this.speedY = 3;
                this.direction = 1;
                return;
            case 1:
                this.visible = true;
                this.alive = true;
                this.hp = 1;
                this.width = 32;
                this.height = 32;
                this.direction = 1;
                return;
            case 2:
                // Starts hidden, so update and draw skip it until something sets visible; this
                // case also leaves alive unset.
                this.visible = false;
                this.maxHp = 1;
                this.hp = 1;
                this.width = 16;
                this.height = 16;
                this.speedX = 0;
                this.speedY = 0;
                this.direction = 2;
                break;
            case 3:
                this.visible = true;
                this.alive = true;
                this.level = 2;
                this.blocked = false;
                this.maxHp = 500;
                this.hp = 500;
                this.attack = 60;
                this.defense = 40;
                this.width = 8;
                this.height = 8;
                this.dropValue = 32;
                this.viewRange = 120;
                this.speedX = 3;
                this.speedY = 2;
                this.direction = 1;
                return;
            case 4:
                this.attack = 80;
                this.defense = 40;
                this.visible = true;
                this.alive = true;
                this.hp = 1;
                this.width = 80;
                this.height = 24;
                this.direction = 1;
                return;
            case 5:
                this.visible = true;
                this.alive = true;
                this.level = 2;
                this.blocked = false;
                this.maxHp = 1000;
                this.hp = 1000;
                this.attack = 60;
                this.defense = 60;
                this.width = 32;
                this.height = 16;
                this.dropValue = 72;
                this.viewRange = 120;
                this.speedX = 3;
                this.speedY = 2;
                this.direction = 1;
                return;
            case 6:
                this.visible = true;
                this.alive = true;
                this.level = 2;
                this.blocked = false;
                this.maxHp = 500;
                this.hp = 500;
                this.attack = 60;
                this.defense = 40;
                this.width = 9;
                this.height = 8;
                this.dropValue = 100;
                this.viewRange = 120;
                this.speedX = 3;
                this.speedY = 2;
                this.direction = 1;
                return;
            case 7:
                this.visible = true;
                this.alive = true;
                this.level = 2;
                this.blocked = false;
                this.maxHp = 2000;
                this.hp = 2000;
                this.attack = 200;
                this.defense = 60;
                this.width = 8;
                this.height = 8;
                this.dropValue = 32;
                this.viewRange = 120;
                this.speedX = 5;
                this.speedY = 3;
                this.direction = 1;
                return;
            case 17:
                this.visible = true;
                this.alive = true;
                this.level = 2;
                this.blocked = false;
                this.maxHp = 400;
                this.hp = 400;
                this.attack = 80;
                this.defense = 40;
                this.width = 24;
                this.height = 8;
                this.dropValue = 100;
                this.viewRange = 120;
                this.speedX = 8;
                this.speedY = 2;
                this.direction = 1;
                return;
            case 18:
                this.visible = true;
                this.alive = true;
                this.level = 2;
                this.blocked = false;
                this.maxHp = 400;
                this.hp = 400;
                this.attack = 250;
                this.defense = 40;
                this.width = 64;
                this.height = 16;
                this.dropValue = 100;
                this.viewRange = 120;
                this.speedX = 8;
                this.speedY = 2;
                this.direction = 1;
                return;
            case 19:
                this.visible = true;
                this.alive = true;
                this.level = 2;
                this.blocked = false;
                this.maxHp = 400;
                this.hp = 400;
                this.attack = 200;
                this.defense = 40;
                this.width = 24;
                this.height = 12;
                this.dropValue = 100;
                this.viewRange = 120;
                this.speedX = 8;
                this.speedY = 2;
                this.direction = 1;
                return;
            case 20:
                this.visible = true;
                this.alive = true;
                this.level = 2;
                this.blocked = false;
                this.maxHp = 500;
                this.hp = 500;
                this.attack = 60;
                this.defense = 40;
                this.width = 8;
                this.height = 8;
                this.dropValue = 32;
                this.viewRange = 120;
                this.speedX = 3;
                this.speedY = 2;
                this.direction = 1;
                return;
            case 21:
                this.visible = true;
                this.alive = true;
                this.width = 60;
                // A zero height makes the box a horizontal line of width 60, which overlaps can
                // still hit when posY falls strictly inside the other box.
                this.height = 0;
                return;
            case 22:
                this.visible = true;
                this.alive = true;
                this.level = 2;
                this.blocked = false;
                this.maxHp = 400;
                this.hp = 400;
                this.attack = 200;
                this.defense = 40;
                this.width = 64;
                this.height = 20;
                this.dropValue = 100;
                this.viewRange = 120;
                this.speedX = 8;
                this.speedY = 2;
                this.direction = 1;
                return;
            case 23:
                this.visible = true;
                this.alive = true;
                this.level = 2;
                this.blocked = false;
                this.width = 16;
                this.height = 8;
                this.speedX = 16;
                this.speedY = 2;
                this.direction = 1;
                return;
            case 25:
                this.visible = true;
                this.alive = true;
                this.level = 2;
                this.blocked = false;
                this.maxHp = 400;
                this.hp = 400;
                this.attack = 200;
                this.defense = 40;
                this.width = 72;
                this.height = 24;
                this.dropValue = 100;
                this.viewRange = 120;
                this.speedX = 8;
                this.speedY = 2;
                this.direction = 1;
                return;
            case 26:
                this.visible = true;
                this.alive = true;
                this.width = 60;
                this.height = 0;
                return;
            case 27:
                this.visible = true;
                this.alive = true;
                this.level = 2;
                this.blocked = false;
                this.maxHp = 400;
                this.hp = 400;
                this.attack = 200;
                this.defense = 40;
                this.width = 38;
                this.height = 24;
                this.dropValue = 100;
                this.viewRange = 120;
                this.speedX = 8;
                this.speedY = 2;
                this.direction = 1;
                return;
            default:
                break;
        }
    }

    /**
     * Only runs while visible is set. animFrame counts 0..500 and then wraps to 0, so anything
     * timed on it, such as the flashing reset at frame 10, fires again after each wrap.
     */
    public final void update() {
        if (this.visible) {
            // Cleared only when animFrame is exactly 10, which comes around again once every 501
            // updates.
            if (this.flashing && this.animFrame == 10)
                this.flashing = false;
            // Types 1 and 4 never have their animator drawn and type 111 draws by its own path, so
            // none of these three advances the animator.
            if (this.type != 111 && this.type != 1 && this.type != 4)
                this.animator.advance();
            this.animFrame++;
            if (this.animFrame > 500) this.animFrame = 0;
        }
    }

    /**
     * Only ever gives 2 or 3; vertical codes 0 and 1 come from setDirection, faceToward or
     * faceHorizontal.
     */
    public final void updateFacingDirection() {
        if (this.facingRight) this.direction = 2;
        else if (!this.facingRight) this.direction = 3;
    }

    public final void setDirection(byte direction) {
        this.direction = direction;
    }

    private void resetPosition(int posX, int posY) {
        this.posX = 0; this.drawY = 0; this.posY = 0; this.drawX = 0;
    }

    /**
     * A different mode restarts the animation at state 0 and animFrame 0, while the same mode is
     * ignored so that calling this every frame does not keep pinning it at frame 0. Modes 10 and
     * 11 are the exception and restart even when requested again.
     */
    public final void setMode(int newMode) {
        if (this.animMode == ANIM_11 || this.animMode == ANIM_10 || this.animMode != newMode) {
            this.animMode = newMode;
            this.animator.setMode(newMode);
            this.animator.setState(0);
            this.animFrame = 0;
        }
    }

    public final void setAnimState(int state) {
        this.animator.setState(state);
    }

    /**
     * The bound is checked before the step, so drawX can go past it by up to one step, e.g. drawX
     * 318 with speedY 3 ends at 321 and stops there. Each accepted step also calls moveDir with
     * the same code, so code 0 lowers drawX by speedY and posY by speedY together.
     */
    public final void scroll(int direction, int arg1, int arg2, int arg3, int arg4) {
        switch (direction) {
            case 0:
                if (this.drawX > 0) { this.drawX -= this.speedY; this.moveDir(direction); }
                return;
            case 1:
                if (this.drawX < 320) { this.drawX += this.speedY; this.moveDir(direction); }
                return;
            case 2:
                if (this.drawY > 0) { this.drawY -= this.speedX; this.moveDir(direction); }
                return;
            case 3:
                if (this.drawY < 240) { this.drawY += this.speedX; this.moveDir(direction); }
        }
    }

    /**
     * Same mapping as move, but it takes the code as an argument and leaves the direction field
     * unchanged.
     */
    public final void moveDir(int direction) {
        switch (direction) {
            case 0:
                this.posY -= this.speedY;
                return;
            case 1:
                this.posY += this.speedY;
                return;
            case 2:
                this.posX -= this.speedX;
                return;
            case 3:
                this.posX += this.speedX;
        }
    }

    /**
     * True once frameIndex reaches the last index, e.g. with 6 frames from frameIndex 5 on; it
     * reports the current animator state and does not wait for a full cycle.
     */
    public final boolean isAnimationDone() {
        if (this.animator.frameIndex >= this.animator.frameCount() - 1) return true;
        else return false;
    }

    public final void setStep(int speedX, int speedY) {
        this.speedX = speedX;
        this.speedY = speedY;
    }

    public final void move() {
        switch (this.direction) {
            case 0:
                this.posY -= this.speedY;
                return;
            case 1:
                this.posY += this.speedY;
                return;
            case 2:
                this.posX -= this.speedX;
                return;
            case 3:
                this.posX += this.speedX;
                return;
        }
    }

    /**
     * Sets direction and takes one speedX step at once, but leaves facingRight as it was, so a
     * second call repeats the same step instead of undoing it.
     */
    public final void reverse() {
        if (this.facingRight) {
            this.direction = 3;
            this.posX -= this.speedX;
        } else {
            this.direction = 2;
            this.posX += this.speedX;
        }
    }

    public final void moveRight() {
        this.posX += this.speedX;
    }

    /**
     * facingRight follows x alone, and direction follows whichever axis has the larger gap, with
     * ties going to the horizontal codes. E.g. this at (0,0): other at (10,30) gives |dx| 10 <
     * |dy| 30 and a larger other.posY, so direction 1; other at (30,10) gives direction 3.
     * Identical positions leave direction unchanged.
     */
    public final void faceToward(Sprite2 other) {
        if (this.posX <= other.posX) this.facingRight = true;
        if (this.posX > other.posX) this.facingRight = false;
        if (this.posY < other.posY) {
            if (Math.abs(this.posX - other.posX) < Math.abs(this.posY - other.posY)) this.direction = 1;
            else if (Math.abs(this.posX - other.posX) >= Math.abs(this.posY - other.posY)) {
                if (this.posX < other.posX) this.direction = 3;
                if (this.posX > other.posX) this.direction = 2;
            }
        } else if (this.posY > other.posY) {
            if (Math.abs(this.posX - other.posX) < Math.abs(this.posY - other.posY)) this.direction = 0;
            else if (Math.abs(this.posX - other.posX) >= Math.abs(this.posY - other.posY)) {
                if (this.posX < other.posX) this.direction = 3;
                if (this.posX > other.posX) this.direction = 2;
            }
        } else if (this.posY == other.posY) {
            if (this.posX < other.posX) this.direction = 3;
            if (this.posX > other.posX) this.direction = 2;
        }
    }

    /**
     * Sets only the vertical codes 0 or 1 for direction, plus facingRight from x; equal posY keeps
     * the previous direction.
     */
    public final void faceHorizontal(Sprite2 other) {
        if (this.posX <= other.posX) this.facingRight = true;
        if (this.posX > other.posX) this.facingRight = false;
        if (this.posY < other.posY) this.direction = 1;
        else if (this.posY > other.posY) this.direction = 0;
    }

    /**
     * Boxes are centred on posX and posY with half-sizes from integer division, so width 9 spans
     * posX-4 to posX+5. The tests are strict, so touching edges do not count: width 30 at posX 0
     * reaches 15, and width 8 at posX 19 starts at 15, which gives no overlap.
     */
    public final boolean overlaps(Sprite2 other) {
        if (this.posX - this.width / 2 < other.posX - other.width / 2 + other.width
                && this.posX - this.width / 2 + this.width > other.posX - other.width / 2
                && this.posY - this.height / 2 < other.posY - other.height / 2 + other.height
                && this.posY - this.height / 2 + this.height > other.posY - other.height / 2) return true;
        return false;
    }

    // Tests against where the other sprite will be after its next step
    public final boolean overlapsAhead(Sprite2 other) {
        int aheadX = other.posX;
        int aheadY = other.posY;
        // Uses the same code mapping as move; a direction outside 0..3 leaves the current
        // position.
        switch (other.direction) {
            case 0:
                aheadX = other.posX;
                aheadY = other.posY - other.speedY;
                break;
            case 1:
                aheadX = other.posX;
                aheadY = other.posY + other.speedY;
                break;
            case 2:
                aheadX = other.posX - other.speedX;
                aheadY = other.posY;
                break;
            case 3:
                aheadX = other.posX + other.speedX;
                aheadY = other.posY;
        }
        if (this.posX - this.width / 2 < aheadX - other.width / 2 + other.width
                && this.posX - this.width / 2 + this.width > aheadX - other.width / 2
                && this.posY - this.height / 2 < aheadY - other.height / 2 + other.height
                && this.posY - this.height / 2 + this.height > aheadY - other.height / 2) return true;
        return false;
    }

    /**
     * Unlike overlaps, this treats posX and posY as the top-left corner, and the comparisons are
     * inclusive, so a box that only touches the rectangle edge still counts.
     */
    public final boolean inRect(int rectX, int rectY, int rectWidth, int rectHeight) {
        if (this.posX <= rectX + rectWidth && this.posX + this.width >= rectX
                && this.posY <= rectY + rectHeight && this.posY + this.height >= rectY) return true;
        return false;
    }

    public final void draw(Graphics g, int offsetX, int offsetY) {
        if (this.visible) {
            // Screen position is the world position plus the camera offset; nothing is drawn
            // unless visible is set.
            int screenX = offsetX + this.posX;
            int screenY = offsetY + this.posY;
            if (this.type != 111) {
                // Only these types get the ellipse shadow; the shift by one equals halving for
                // non-negative sizes, which centres the ellipse on the screen point.
                if (this.type == 17 || this.type == 19 || this.type == 22 || this.type == 23 || this.type == 25 || this.type == 27) {
                    // Shadow under the sprite
                    g.setColor(3025964);
                    g.fillArc(screenX - (this.width >> 1), screenY - (this.height >> 1), this.width, this.height, 0, 360);
                }
                // Types 1 and 4 are not in the shadow list either, so nothing at all is drawn for
                // them.
                if (this.type != 1 && this.type != 4)
                    this.animator.draw(g, screenX, screenY);
            } else if (this.frameOverride == -1) {
                g.setColor(3025964);
                g.fillArc(screenX - (this.width >> 1), screenY - (this.height >> 1), this.width, this.height, 0, 360);
                g.setClip(screenX - (this.width >> 1), screenY - (this.height >> 1), ((Image) null).getWidth() / 0, ((Image) null).getHeight());
                if (this.direction == 2) g.drawImage(null, screenX - (this.width >> 1) - ((Image) null).getWidth() / 0 * (this.animFrame / 4 % 0), screenY - (this.height >> 1), 0);
                else GraphicsUtil.drawImageFrame(g, null, (byte) 2, screenX - (this.width >> 1) - ((Image) null).getWidth() / 0 * (this.animFrame / 4 % 0), screenY - (this.height >> 1));
                GraphicsUtil.resetClip(g);
            } else {
                g.setColor(3025964);
                g.fillArc(screenX - (this.width >> 1), screenY - (this.height >> 1), this.width, this.height, 0, 360);
                // The clip and image shift down by animFrame / 8 % 2, which gives 0 for animFrame
                // 0..7, 1 for 8..15 and so on, a one-pixel bob every 8 updates.
                g.setClip(screenX - (this.width >> 1), screenY - (this.height >> 1) + this.animFrame / 8 % 2, ((Image) null).getWidth() / 0, ((Image) null).getHeight());
                g.drawImage(null, screenX - (this.width >> 1) - ((Image) null).getWidth() / 0 * this.frameOverride, screenY - (this.height >> 1) + this.animFrame / 8 % 2, 0);
                GraphicsUtil.resetClip(g);
            }
        }
    }

}
