/*
 * Sets the contract between GameController and each screen: paint draws the whole screen, and
 * handleKey gets the keys the controller does not take itself.
 */
import javax.microedition.lcdui.Graphics;

/**
 * One screen of the game: GameController paints the current screen and hands it each key press.
 * Screens with an input field override setSelectedValue and getSelectedValue.
 */
public abstract class GameScreen
{
    public abstract void paint(final Graphics graphics);

    public abstract void handleKey(final int key);

    /**
     * Ignores the value by default; GameController calls it only after getSelectedValue returned
     * non-null.
     */
    public void setSelectedValue(final String value) {
    }

    /**
     * null means that the screen has no field to edit.
     */
    public String getSelectedValue() {
        // With null, number keys go to handleKey instead of opening a TextBox.
        return null;
    }
}
