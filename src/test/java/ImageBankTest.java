/*
 * Checks that ImageBank loads fourteen images, all 24 pixels high, even with a null first
 * argument.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class ImageBankTest {
    @Test
    public void loadsTheFourteenImages() {
        TestDevice.start();
        ImageBank bank = new ImageBank(null, 0);
        assertEquals(14, bank.images.length);
        for (int i = 0; i < 14; i++)
            assertEquals(24, bank.images[i].getHeight());
    }
}
