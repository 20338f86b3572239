import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class GraphicsUtil {
    private static Random random = new Random();					// 랜덤 수 발생을 위한 객체

    public GraphicsUtil() {
        Game.font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    }

    // 범위 내 무작위 정수를 생성하는 메서드
    public static int randomInt(int min, int max) {
        return (random.nextInt() >>> 1) % (max - min + 1) + min;
    }

    // 윤곽선이 있는 텍스트를 그리는 메서드
    public static void drawOutlinedText(Graphics graphics, String text, int x, int y, int outlineColor, int textColor, int anchor) {
        graphics.setColor(outlineColor);  // 윤곽선 색상 설정
        graphics.drawString(text, x - 1, y, anchor);  // 왼쪽 텍스트 그리기
        graphics.drawString(text, x + 1, y, anchor);  // 오른쪽 텍스트 그리기
        graphics.drawString(text, x, y - 1, anchor);  // 위쪽 텍스트 그리기
        graphics.drawString(text, x, y + 1, anchor);  // 아래쪽 텍스트 그리기
        graphics.setColor(textColor);  // 텍스트 색상 설정
        graphics.drawString(text, x, y, anchor);  // 텍스트 그리기
    }

    // 이미지로 숫자를 그리는 메서드
    public static void drawDigits(Graphics graphics, String numberText, Image digitImage, int x, int y) {
        int digit = 0;  // 현재 숫자
        int height = digitImage.getHeight();  // 이미지 높이
        int digitWidth = digitImage.getWidth() / 10;  // 한 숫자의 너비 계산
        for (int i = 0; i < numberText.length(); i++) {
            if (numberText.charAt(i) != '/' && numberText.charAt(i) != '+' && numberText.charAt(i) != '*') {
                if (numberText.charAt(i) != '-' && numberText.charAt(i) != ':' && numberText.charAt(i) != '#') {
                    // Any other character, a space included, becomes charAt minus '0' and picks a
                    // cell by that offset with no range check.
                    digit = numberText.charAt(i) - '0';  // 숫자 변환
                } else {
                    digit = 11;  // '-', ':', '#' 처리
                }
            } else {
                digit = 10;  // '/', '+', '*' 처리
            }
            graphics.setClip(x + i * digitWidth, y, digitWidth, height);  // 클리핑 영역 설정
            // The image is shifted so cell "digit" lands in the clip window at position i; 10 and
            // 11 use cells past the tenth width.
            graphics.drawImage(digitImage, x + (i - digit) * digitWidth, y, 0);  // 숫자 그리기
            GraphicsUtil.resetClip(graphics);  // 클리핑 영역 복원
        }
    }

    // 이미지로 숫자와 퍼센트를 함께 그리는 메서드
    public static void drawDigitsWithPercent(Graphics graphics, String numberText, Image digitImage, int x, int y, int percent) {
        int digit = 0;  // 현재 숫자
        int height = digitImage.getHeight();  // 이미지 높이
        int digitWidth = digitImage.getWidth() / 10;  // 한 숫자의 너비 계산
        for (int i = 0; i < numberText.length(); i++) {
            if (numberText.charAt(i) != '/' && numberText.charAt(i) != '+' && numberText.charAt(i) != '*') {
                if (numberText.charAt(i) != '%' && numberText.charAt(i) != '-' && numberText.charAt(i) != '#') {
                    digit = numberText.charAt(i) - '0';  // 숫자 변환
                } else {
                    digit = 11;  // '%', '-', '#' 처리
                }
            } else {
                digit = 10;  // '/', '+', '*' 처리
            }
            graphics.setClip(x + i * digitWidth, y, digitWidth, height);  // 클리핑 영역 설정
            graphics.drawImage(digitImage, x + (i - digit) * digitWidth, y, 0);  // 숫자 그리기
            GraphicsUtil.resetClip(graphics);  // 클리핑 영역 복원
        }
    }

    // 클리핑 영역 재설정
    public static void resetClip(Graphics graphics) {
        // Clip is reset to a fixed 240 by 320 screen, not to the clip in force before the call.
        graphics.setClip(0, 0, 240, 320);  // 화면 크기에 맞춰 클리핑 영역 설정
    }

    // 텍스트를 줄바꿈하는 메서드
    public static String[] wrapText(String inputText, int maxWidth) {
        int width = -Game.font.charWidth(inputText.charAt(0));  // 첫 글자 너비 계산
        Vector lines = new Vector();  // 줄바꿈된 텍스트 저장
        int startIndex = 0;  // 시작 인덱스
        // An appended newline makes sure the last line is flushed by the loop.
        inputText = new StringBuffer().append(inputText).append('\n').toString();  // 줄바꿈 추가
        for (int i = 0; i < inputText.length(); i++) {
            if (inputText.charAt(i) != '*' && inputText.charAt(i) != '#') {
                width += Game.font.charWidth(inputText.charAt(i));  // 현재 글자 너비 추가
            } else {
                // '*' and '#' are measured as a full-width character.
                width += Game.font.charWidth('陶');  // '*' 또는 '#' 처리
            }
            if (width >= maxWidth || inputText.charAt(i) == '\n') {
                lines.addElement(new String(inputText.substring(startIndex, i)));  // 줄 추가
                // On a width break the breaking character starts the next line; on a newline it is
                // skipped.
                startIndex = i;
                if (inputText.charAt(i) == '\n') {
                    startIndex++;
                }
                width = 0;  // 너비 초기화
            }
        }
        String[] wrappedLines = new String[lines.size()];  // 줄바꿈된 텍스트 배열
        for (int i = 0; i < lines.size(); i++) {
            wrappedLines[i] = (String) lines.elementAt(i);  // 각 줄 추가
        }
        return wrappedLines;
    }

    // 리소스 경로에서 이미지를 로드하는 메서드
    public static Image loadImage(String imagePath) {
        Image image = null;  // 로드된 이미지
        try {
            image = Image.createImage(imagePath);
        } catch (IOException e) {
            System.out.println("createImage is failed!");
        }
        return image;
    }

    // 변환을 적용해 이미지 그리기
    public static void drawImageFrame(Graphics graphics, Image image, byte transform, int x, int y) {
        int imageWidth = image.getWidth();  // 이미지 너비
        int imageHeight = image.getHeight();  // 이미지 높이
        int regionTransform = Sprite.TRANS_NONE;  // 변환 타입
        switch (transform) {
            case 0:
                regionTransform = Sprite.TRANS_NONE;  // 원본
                break;
            case 1:
                regionTransform = Sprite.TRANS_MIRROR_ROT180;  // 수평 뒤집기 + 180도 회전
                break;
            case 2:
                regionTransform = Sprite.TRANS_MIRROR;  // 수평 뒤집기
                break;
            case 3:
                regionTransform = Sprite.TRANS_ROT180;  // 180도 회전
                break;
            case 4:
                regionTransform = Sprite.TRANS_MIRROR_ROT270;  // 수평 뒤집기 + 270도 회전
                break;
            case 5:
                regionTransform = Sprite.TRANS_ROT90;  // 90도 회전
                break;
            case 6:
                regionTransform = Sprite.TRANS_ROT270;  // 270도 회전
                break;
            case 7:
                regionTransform = Sprite.TRANS_MIRROR_ROT90;  // 수평 뒤집기 + 90도 회전
                break;
        }
        // The transform is passed straight through as the drawRegion transform; values outside
        // 0..7 fall back to 0.
        graphics.drawRegion(image, 0, 0, imageWidth, imageHeight, regionTransform, x, y, 0);
    }

    // 데이터 압축 해제 메서드
    public static byte[] decompress(byte[] compressedData) {
        byte[] decompressedData = compressedData;  // 기본값으로 압축된 데이터
        ByteArrayInputStream inputStream = new ByteArrayInputStream(decompressedData);  // 입력 스트림
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();  // 출력 스트림
        try {
            inputStream.read(new byte[4]);  // 헤더 읽기
            lzssDecode(inputStream, outputStream, 0);  // LZSS 디코딩
            decompressedData = outputStream.toByteArray();  // 압축 해제된 데이터
        } catch (Exception e) {
        }
        return decompressedData;
    }

    // LZSS 디코딩 메서드
    private static int lzssDecode(ByteArrayInputStream inputStream, ByteArrayOutputStream outputStream, int unused) {
        int state = 0;  // 상태 변수
        int matchCount = 0;  // 일치 길이
        int currentByte = 0;  // 현재 바이트
        int nextByte = 0;  // 두 번째 바이트, 이후 복사 진행 위치
        int matchOffset = 0;  // 일치 오프셋
        // Ring buffer of 4096 entries plus spare, starting writes at 4078 as in the classic
        // 4096-byte LZSS window.
        byte[] buffer = new byte[4113];  // 버퍼
        int outputCount = 0;  // 출력한 바이트 수
        int bufferPosition = 4078;  // 링 버퍼 쓰기 위치
        int flags = 0;  // 플래그
        while (true) {
            if (state != 2 || nextByte > matchCount) {
                int inputByte;
                // The high byte set by the 65280 mask tracks how many of the 8 flag bits remain;
                // once it shifts out a new flag byte is read.
                if (((flags >>>= 1) & 256) == 0) {
                    inputByte = inputStream.read();  // 플래그 비트 읽기
                    if (inputByte == -1) {
                        break;
                    }
                    flags = inputByte | 65280;
                }
                if ((flags & 1) == 1) {
                    inputByte = inputStream.read();  // 입력 스트림에서 읽은 바이트
                    if (inputByte == -1) {
                        break;
                    }
                    buffer[bufferPosition++] = (byte) inputByte;  // 버퍼에 저장
                    bufferPosition &= 4095;  // 버퍼 크기로 제한
                    outputStream.write(inputByte);  // 출력 스트림에 쓰기
                    outputCount++;
                    state = 1;  // 상태 변경
                } else if ((currentByte = inputStream.read()) != -1 && (nextByte = inputStream.read()) != -1) {
                    // 12-bit offset: low byte plus the high nibble of the second byte; length is
                    // low nibble plus 2, and the loop copies through nextByte equal to matchCount,
                    // so 3 to 18 bytes.
                    matchOffset = currentByte | ((nextByte & 240) << 4);  // 오프셋 추출
                    matchCount = (nextByte & 15) + 2;  // 길이 추출
                    nextByte = 0;
                    state = 2;  // 상태 변경
                } else {
                    break;
                }
            } else {
                currentByte = buffer[matchOffset + nextByte & 4095];  // 버퍼에서 값 읽기
                buffer[bufferPosition++] = (byte) currentByte;  // 버퍼에 저장
                outputStream.write(currentByte);  // 출력 스트림에 쓰기
                bufferPosition &= 4095;  // 버퍼 크기로 제한
                nextByte++;
                outputCount++;
            }

        }
        // Returns -1 when no byte was produced; decompress ignores this result.
        if (outputCount == 0) {  // 데이터가 없으면 -1 반환
            return -1;
        } else {
            return outputCount;  // 데이터 길이 반환
        }
    }
}
