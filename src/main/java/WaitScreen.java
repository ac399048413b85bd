/*
 * Fills the pause between sending input and showing a result: a thread started by the constructor
 * sleeps two seconds, then opens GameController.nextScreen while a wait message shows.
 */
import javax.microedition.lcdui.Graphics;

/**
 * Screen 2: shows a wait message, then after two seconds shows GameController.nextScreen.
 */
public final class WaitScreen extends GameScreen implements Runnable
{
    public WaitScreen() {
        // The delay starts as soon as showScreen builds the screen.
        new Thread(this).start();
    }

    public final void paint(final Graphics graphics) {
        graphics.drawImage(GameController.backgroundImage, 0, 0, 0);
        GameController.font.drawText(graphics, "Подождите...", GameController.centerX, GameController.centerY, Graphics.TOP | Graphics.HCENTER);
    }

    /**
     * Keys are ignored, so the wait cannot be cut short.
     */
    public final void handleKey(final int key) {
    }

    public final void run() {
        try {
            Thread.sleep(2000);
        }
        catch (InterruptedException ex) {}
        // Runs on this thread, not the event thread; the switch becomes visible through
        // showScreen's repaint.
        GameController.showScreen(GameController.nextScreen);
    }
}
