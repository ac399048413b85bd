/*
 * Lets the JUnit tests run the real MIDlet in MicroEmulator and wait for it. start launches it and
 * waits for the canvas, while press and type send keys and TextBox commands. onPhone makes each
 * step finish on the emulator's event thread before the test reads state. read opens private
 * fields by reflection, and screen uses it to fetch GameController's current screen.
 */
import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextBox;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Test helper: starts the MIDlet in MicroEmulator's headless mode with the Siemens profile and
 * drives it with key codes; after each key the screen is painted, as on the phone.
 */
final class Phone
{
    /**
     * The arrow, fire and soft-key codes are those this device profile sends; STAR and ONE are the
     * standard MIDP codes GameController checks.
     */
    static final int UP = -59, DOWN = -60, FIRE = -26, LEFT_SOFT = -1, RIGHT_SOFT = -4, STAR = Canvas.KEY_STAR, ONE = Canvas.KEY_NUM1;

    static void start() throws Exception {
        Headless.main(new String[] {"--device", "siemens/device.xml", "--appclassloader", "system", "GameMidlet"});
        // Polls for up to ten seconds until the MIDlet runs and the canvas is the shown
        // Displayable.
        for (int i = 0; i < 100 && !(MIDletBridge.getCurrentMIDlet() instanceof GameMidlet && current() instanceof GameController); i++) {
            Thread.sleep(100);
        }
        // An empty action still waits for the first screen to be painted.
        onPhone(() -> { });
    }

    static DisplayAccess access() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    static Displayable current() {
        return access() == null ? null : access().getCurrent();
    }

    static void press(final int... keys) throws Exception {
        for (final int key : keys) {
            access().keyPressed(key);
            onPhone(() -> { });
        }
    }

    /** Runs action on the phone's event thread after the queued events, then paints the screen
     * after the events that action queued. */
    static void onPhone(final Runnable action) throws Exception {
        final CountDownLatch done = new CountDownLatch(1);
        // The outer call runs after the events already queued, and the inner one after any the
        // action queued, such as a repaint or a command.
        access().getDisplay().callSerially(() -> {
            action.run();
            access().getDisplay().callSerially(() -> {
                // Painting into an offscreen image runs the current screen's paint at the 132 by
                // 176 size.
                access().paint(Image.createImage(132, 176).getGraphics());
                done.countDown();
            });
        });
        if (!done.await(10, TimeUnit.SECONDS)) {
            throw new AssertionError("the phone did not answer");
        }
    }

    /** A number key on an input screen, then text typed into the TextBox and the command chosen. */
    static void type(final String text, final Command command) throws Exception {
        // Any digit would do; the cast below fails unless the current screen has a selected field.
        press(ONE);
        final TextBox box = (TextBox)current();
        box.setString(text);
        // The command is delivered through the emulator on its event thread, as a real press on
        // the TextBox would be.
        onPhone(() -> access().commandAction(command, box));
    }

    /** Waits for the wait screen to hand on to a screen of the given class. */
    static GameScreen waitFor(final Class<?> type) throws Exception {
        // WaitScreen switches after two seconds on its own thread, so this polls for up to five;
        // the screen is returned even when it never matched, leaving the check to the caller.
        for (int i = 0; i < 50 && !type.isInstance(screen()); i++) {
            Thread.sleep(100);
        }
        onPhone(() -> { });
        return screen();
    }

    static Object read(final Object target, final String name) throws Exception {
        final Class<?> type = target instanceof Class ? (Class<?>)target : target.getClass();
        // getDeclaredField finds only fields declared on that exact class, not inherited ones.
        final Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        // A Class target reads a static field, so no instance is passed.
        return field.get(target instanceof Class ? null : target);
    }

    static GameScreen screen() throws Exception {
        return (GameScreen)read(GameController.class, "screen");
    }
}
