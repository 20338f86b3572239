/*
 * Builds a bank of fourteen images loaded from resource paths such as /j/j0.png through
 * /j/j13.png, and records a 240 by 320 screen size with index and origin starting at zero.
 */
import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class ImageBank {
    Game owner = null;
    Image[] images = null;
    int currentIndex = 0;
    int originX = 0;
    int screenWidth = 0;
    int screenHeight = 0;
    int mode = 0;

    public ImageBank(Game owner, int imageId) {
        mode = 0;
        this.owner = owner;
        images = new Image[14];
        if (mode == 0)
            for (int i = 0; i < images.length; i++)
                images[i] = loadImage(new StringBuffer().append("/j/j").append(i).append(".png").toString());
        if (mode == 1)
            for (int i = 0; i < images.length; i++)
                images[i] = loadImage(new StringBuffer().append("/jx/j").append(i).append(".png").toString());
        currentIndex = 0;
        originX = 0;
        // Matches the 240 by 320 area that GraphicsUtil.resetClip restores.
        screenWidth = 240;
        screenHeight = 320;
    }

    /**
     * Prints the failing path and returns null on IOException, so any slot in images may be null.
     */
    private static Image loadImage(String path) {
        Image image = null;
        try {
            image = Image.createImage(path);
        } catch (IOException e) {
            System.out.println(new StringBuffer().append("createImage is failed!").append(path).toString());
        }
        return image;
    }
}
