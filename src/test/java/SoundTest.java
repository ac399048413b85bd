/*
 * Checks the star key's sound switch by reading the click player's state through reflection, and
 * that play() on a sound file that is not found returns without an exception.
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.media.Player;

import org.junit.Test;

public class SoundTest
{
    @Test
    public void starSwitchesTheClickSoundOffAndOn() throws Exception {
        Phone.start();
        final Player player = (Player)Phone.read(GameController.clickSound, "player");
        // STARTED while sound is on, REALIZED after the star key turns it off, STARTED again after
        // a second press.
        assertEquals(Player.STARTED, sendNamePair(player));
        Phone.press(Phone.STAR);
        assertEquals(Player.REALIZED, sendNamePair(player));
        Phone.press(Phone.STAR);
        assertEquals(Player.STARTED, sendNamePair(player));
    }

    @Test
    public void aMissingSoundFileGivesASilentPlayer() {
        new SoundPlayer("/missing.amr", false).play();
    }

    /** The player's state right after a name pair is sent; then back to the menu. */
    private static int sendNamePair(final Player player) throws Exception {
        // FIRE opens the name pair screen and FIRE again sends empty names; the state is read
        // before the wait screen hands on.
        Phone.press(Phone.FIRE, Phone.FIRE);
        final int state = player.getState();
        Phone.waitFor(TablePageScreen.class);
        Phone.press(Phone.FIRE);
        return state;
    }
}
