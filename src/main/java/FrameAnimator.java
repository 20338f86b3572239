import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Plays rows of image indexes. Copies share the image and index arrays but keep their own mode,
 * offsets and frame.
 */
public final class FrameAnimator {
    private Image[] images;       // 프레임 이미지
    private int[][] animations;   // 모드별 이미지 인덱스 목록
    private int mode;             // 현재 애니메이션 모드
    private int offsetX;          // 그리기 X 오프셋
    private int offsetY;          // 그리기 Y 오프셋
    int frameIndex;               // 현재 프레임 인덱스
    boolean finished;             // 마지막 프레임을 지나면 설정

    // animations[mode]는 그 모드에서 차례로 보여줄 images의 인덱스
    public FrameAnimator(Image[] images, int[][] animations) {
        this.images = images;
        this.animations = animations;
    }

    // 이미지와 표를 공유하고 상태는 따로 가지는 복사본
    public FrameAnimator(FrameAnimator source) {
        // The copy starts at mode 0, frame 0, zero offset and not finished, whatever state the
        // source has.
        this(source.images, source.animations);
    }

    public void setOffset(int x, int y) {
        offsetX = x;
        offsetY = y;
    }

    public void setMode(int mode) {
        this.mode = mode;
        // frameIndex is kept on a mode change. draw skips the frame when it lies past the new
        // row's end.
        finished = false;
    }

    public void setState(int frame) {
        frameIndex = frame;
    }

    // 한 프레임 진행, 마지막 프레임을 지나면 finished를 세우고 0부터 다시
    public void advance() {
        frameIndex++;
        // With an empty or unknown row the count is 0, so every call sets finished and leaves the
        // frame at 0.
        if (frameIndex >= frameCount()) {
            finished = true;
            frameIndex = 0;
        }
    }

    // 현재 애니메이션의 프레임 수 (없으면 0)
    public int frameCount() {
        // A negative mode is not caught here and fails on the array access.
        if (mode >= animations.length || animations[mode] == null) return 0;
        return animations[mode].length;
    }

    // 현재 프레임 이미지를 (x + offsetX, y + offsetY)를 중심으로 그리기
    public void draw(Graphics g, int x, int y) {
        if (frameIndex < frameCount())
            g.drawImage(images[animations[mode][frameIndex]], x + offsetX, y + offsetY, Graphics.HCENTER | Graphics.VCENTER);
    }
}
