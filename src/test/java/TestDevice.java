/*
 * Gives the tests a headless MIDP device so they can create images and fonts and read resources.
 * The device is built from a MicroEmulator context with no UI, J2SE input, display and font parts,
 * and resources taken from the test classpath. The synchronized check of started makes calls from
 * several test classes install it only once.
 */
import java.io.InputStream;

import javax.microedition.lcdui.Image;

import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.app.ui.noui.NoUiDisplayComponent;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.DeviceFactory;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;

// Sets MicroEmulator's J2SE device once, headless, so that tests can make MIDP images and fonts.
final class TestDevice {
    private static boolean started = false;

    static synchronized void start() {
        if (started) return;
        EmulatorContext context = new EmulatorContext() {
            DisplayComponent display = new NoUiDisplayComponent();
            InputMethod inputMethod = new J2SEInputMethod();
            DeviceDisplay deviceDisplay = new J2SEDeviceDisplay(this);
            FontManager fontManager = new J2SEFontManager();

            public DisplayComponent getDisplayComponent() { return display; }
            public InputMethod getDeviceInputMethod() { return inputMethod; }
            public DeviceDisplay getDeviceDisplay() { return deviceDisplay; }
            public FontManager getDeviceFontManager() { return fontManager; }
            // Resources come from the test classpath, which is how the /j/ images reach ImageBank
            // and GraphicsUtil.
            public InputStream getResourceAsStream(String name) { return TestDevice.class.getResourceAsStream(name); }
            public boolean platformRequest(String url) { return false; }
        };
        J2SEDevice device = new J2SEDevice();
        device.init(context);
        DeviceFactory.setDevice(device);
        // The flag is set only after setDevice, so a failed setup is attempted again on the next
        // call.
        started = true;
    }

    // The pixel's RGB at (x, y), alpha left out.
    static int pixel(Image image, int x, int y) {
        int[] rgb = new int[1];
        // A 1x1 region with scanlength 1 reads exactly one pixel into the array.
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        // Masking off alpha lets tests compare against plain 0xRRGGBB constants.
        return rgb[0] & 0xffffff;
    }
}
