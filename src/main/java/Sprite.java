import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Sprite {
    int posX;                 // 스프라이트 X 좌표
    int posY;                 // 스프라이트 Y 좌표
    private int frameWidth;   // 프레임 너비
    private int frameHeight;  // 프레임 높이
    private int frameIndex;   // 현재 프레임 인덱스
    private int frameCount;   // 프레임 개수
    int kind;                 // 스프라이트 종류
    private int elapsed;      // 경과 시간
    private int frameTick;    // 현재 프레임에서 지난 틱 수
    private int frameDelay;   // 프레임 변경 사이의 지연 시간
    boolean active;           // 스프라이트 활성 상태
    private Image image;             // 스프라이트 이미지
    FrameAnimator animator;  // 스프라이트 애니메이션 관리

    // 애니메이션 스프라이트 생성자
    public Sprite(int spriteKind, Image spriteImage, int numFrames, int tickDelay) {
        kind = spriteKind;
        // Every size set in this switch is overwritten a few lines below by the size derived from
        // the image, so only the image decides the frame size.
        switch (kind) {  // 스프라이트 종류에 따른 프레임 크기 설정
            case 10:
                frameWidth = 20;
                frameHeight = 20;
                break;
            case 11:
                frameWidth = 20;
                frameHeight = 20;
                break;
            case 12:
                frameWidth = 20;
                frameHeight = 20;
                break;
            case 13:
                frameWidth = 20;
                frameHeight = 20;
                break;
            case 14:
                frameWidth = 20;
                frameHeight = 20;
                break;
            case 15:
                frameWidth = 20;
                frameHeight = 20;
                break;
            case 16:
                frameWidth = 20;
                frameHeight = 20;
                break;
            case 17:
                frameWidth = 20;
                frameHeight = 20;
                break;
            case 18:
                frameWidth = 20;
                frameHeight = 20;
                break;
            case 19:
                frameWidth = 20;
                frameHeight = 20;
                break;
            case 20:
                frameWidth = 20;
                frameHeight = 20;
                break;
            case 21:
                frameWidth = 24;
                frameHeight = 24;
                break;
            case 22:
                frameWidth = 24;
                frameHeight = 24;
                break;
            case 23:
                frameWidth = 24;
                frameHeight = 24;
                break;
            case 24:
                frameWidth = 24;
                frameHeight = 24;
                break;
            case 25:
                frameWidth = 75;
                frameHeight = 16;
                break;
            case 26:
                frameWidth = 20;
                frameHeight = 20;
                break;
            case 27:
                frameWidth = 20;
                frameHeight = 20;
                break;
            case 28:
                frameWidth = 20;
                frameHeight = 20;
                break;
            case 29:
                frameWidth = 16;
                frameHeight = 16;
                break;
            case 30:
                frameWidth = 16;
                frameHeight = 16;
                break;
            case 31:
                frameWidth = 16;
                frameHeight = 16;
                break;
            case 32:
                frameWidth = 16;
                frameHeight = 16;
                break;

        }
        frameCount = numFrames;
        image = spriteImage;  // 이미지 설정
        // Frame width is the strip width split evenly, e.g. a 120-pixel image with 6 frames gives
        // 20-pixel frames; any remainder pixels are ignored.
        frameWidth = image.getWidth() / frameCount;  // 프레임 너비 계산
        frameHeight = image.getHeight();  // 프레임 높이 설정
        elapsed = 0;  // 경과 시간 초기화
        frameIndex = 0;  // 프레임 인덱스 초기화
        frameDelay = tickDelay;  // 프레임 지연 시간 설정
        frameTick = 0;  // 프레임 틱 초기화
    }

    // 프레임 애니메이터로부터 스프라이트 생성자
    public Sprite(FrameAnimator sourceAnimator, int spriteKind) {
        kind = 0;
        animator = new FrameAnimator(sourceAnimator);  // 애니메이터 복사
        animator.setOffset(0, 0);  // 위치 초기화
        animator.setMode(spriteKind);  // 애니메이션 설정
        animator.setState(0);  // 첫 프레임으로 설정
        active = true;  // 스프라이트 활성화
    }

    // 스프라이트 업데이트 메서드
    public final void update() {
        if (active) {
            // kind 10 and above selects the image-strip path; below 10 the animator must be
            // non-null.
            if (kind >= 10) {  // 애니메이션 스프라이트 업데이트
                elapsed++;  // 경과 시간 증가
                // A single frame or a non-positive delay leaves the frame fixed; otherwise each
                // frame is shown for frameDelay ticks and the last one wraps back to 0.
                if (frameCount > 1 && frameDelay > 0) {
                    frameTick++;
                    if (frameTick >= frameDelay) {
                        if (frameIndex < frameCount - 1) {
                            frameIndex++;
                            frameTick = 0;
                        } else {
                            frameIndex = 0;
                            frameTick = 0;
                        }
                    }
                }
            } else {  // 일반 스프라이트 업데이트
                animator.advance();  // 애니메이션 진행
                // Kinds 0 to 3 deactivate once the animator reports finished; other kinds below 10
                // keep running.
                if ((kind == 0 || kind == 1) && animator.finished) {
                    active = false;  // 스프라이트 비활성화
                }
                if (kind == 2 && animator.finished) {
                    active = false;  // 스프라이트 비활성화
                }
                if (kind == 3 && animator.finished) {
                    active = false;  // 스프라이트 비활성화
                }
            }
        }
    }

    // 충돌 검사 메서드
    public final boolean collidesWith(Sprite2 otherSprite) {
        if (active) {  // 스프라이트가 활성화된 경우에만 충돌 검사
            // Both boxes are centred on their positions, as draw centres this frame; edges that
            // only touch still count as a hit.
            return posX - (frameWidth >> 1) <= otherSprite.posX - (otherSprite.width / 2) + otherSprite.width &&
                    posX - (frameWidth >> 1) + frameWidth >= otherSprite.posX - (otherSprite.width / 2) &&
                    posY - (frameHeight >> 1) <= otherSprite.posY - (otherSprite.height / 2) + otherSprite.height &&
                    posY - (frameHeight >> 1) + frameHeight >= otherSprite.posY - (otherSprite.height / 2);
        } else {
            return false;
        }
    }

    // 스프라이트 그리기
    public final void draw(Graphics graphics, int offsetX, int offsetY) {
        if (active) {
            if (kind >= 10) {  // 애니메이션 스프라이트 그리기
                // Clipping to one frame and shifting the strip left by frameWidth times frameIndex
                // shows only the current frame, centred on the position.
                graphics.setClip(posX - (frameWidth >> 1) + offsetX, posY - (frameHeight >> 1) + offsetY,
                        frameWidth, frameHeight);
                graphics.drawImage(image, posX - (frameWidth >> 1) + offsetX - frameWidth * frameIndex,
                        posY - (frameHeight >> 1) + offsetY, 0);
                GraphicsUtil.resetClip(graphics);  // 클리핑 상태 복원
            } else {
                animator.draw(graphics, posX + offsetX, posY + offsetY);  // 일반 스프라이트 그리기
            }
        }
    }
}
