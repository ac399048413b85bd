/*
 * Checks that the right soft key on the opening menu ends the MIDlet, polling for up to five
 * seconds for the emulator to let it go.
 */
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest
{
    @Test
    public void rightSoftKeyOnTheMenuEndsTheMidlet() throws Exception {
        Phone.start();
        assertTrue(MIDletBridge.getCurrentMIDlet() instanceof GameMidlet);
        Phone.access().keyPressed(Phone.RIGHT_SOFT);
        for (int i = 0; i < 50 && MIDletBridge.getCurrentMIDlet() instanceof GameMidlet; i++) {
            Thread.sleep(100);
        }
        assertTrue(!(MIDletBridge.getCurrentMIDlet() instanceof GameMidlet));
    }
}
