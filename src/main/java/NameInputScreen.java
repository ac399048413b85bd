/*
 * A single-field screen where a name string is shown, written through setSelectedValue and read
 * back with getSelectedValue. On key -4 or -26 the name goes through computeResult, in mode 2 when
 * nameMeaningScreen.isMale is true and mode 4 otherwise. The result lands in
 * nameMeaningScreen.selectedIndex, after which nextScreen is set to 12 and screen 2 is shown.
 */
import javax.microedition.lcdui.Graphics;

public final class NameInputScreen extends GameScreen
{
    /**
     * Public because ToggleTablePageScreen draws it as its title through
     * GameController.nameInputScreen.
     */
    public String text = "";

    public final void paint(final Graphics graphics) {
        graphics.drawImage(GameController.backgroundImage, 0, 0, 0);
        GameController.font.drawText(graphics, "Введите имя:", GameController.centerX, 60, Graphics.TOP | Graphics.HCENTER);
        graphics.drawImage(GameController.selectedIcon, GameController.centerX, 80, Graphics.TOP | Graphics.HCENTER);
        GameController.font.drawText(graphics, text, GameController.centerX, 81, Graphics.TOP | Graphics.HCENTER);
        graphics.drawImage(GameController.inputFieldImage, GameController.centerX, 134, Graphics.BOTTOM | Graphics.HCENTER);
        graphics.drawImage(GameController.okButtonImage, 132, 176, Graphics.BOTTOM | Graphics.RIGHT);
        graphics.drawImage(GameController.backButtonImage, 0, 176, Graphics.BOTTOM | Graphics.LEFT);
    }

    public final void handleKey(final int key) {
        switch (key) {
            // Keys -60 and -59 are consumed with no effect, since there is only one field to move
            // between.
            case -60: {
                break;
            }
            case -59: {
                break;
            }
            case -4:
            case -26: {
                // isMale is the flag GenderScreen sets when its choice is confirmed: index 0 gives
                // true.
                if (GameController.nameMeaningScreen.isMale) {
                    GameController.nameMeaningScreen.selectedIndex = GameController.computeResult(2, text, "", "", "");
                }
                else {
                    GameController.nameMeaningScreen.selectedIndex = GameController.computeResult(4, text, "", "", "");
                }
                GameController.nextScreen = 12;
                GameController.showScreen(2);
                break;
            }
            case -1: {
                // Key -1 returns to screen 4 without computing; text is kept for the next visit.
                GameController.showScreen(4);
                break;
            }
        }
    }

    public final void setSelectedValue(final String text) {
        this.text = text;
    }

    public final String getSelectedValue() {
        return text;
    }
}
