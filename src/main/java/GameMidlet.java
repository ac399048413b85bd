/*
 * Starts the game as a MIDlet: the first startApp builds the GameController, which loads every
 * resource and opens the menu, and every later startApp shows that same controller again.
 */
import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

/**
 * The program's start: shows the one GameController, created on the first start.
 */
public final class GameMidlet extends MIDlet
{
    private GameController controller;

    protected final void startApp() throws MIDletStateChangeException {
        // Built only once, so a start after pauseApp returns to the screen that was showing rather
        // than to a new menu.
        if (controller == null) {
            try {
                controller = new GameController(this);
            }
            catch (IOException ex) {
                // A resource that cannot be loaded fails the start instead of leaving a half-built
                // canvas.
                throw new MIDletStateChangeException(ex.toString());
            }
        }
        Display.getDisplay(this).setCurrent(controller);
    }

    protected final void pauseApp() {
    }

    protected final void destroyApp(final boolean unconditional) {
        notifyDestroyed();
    }
}
