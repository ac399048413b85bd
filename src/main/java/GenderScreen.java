import javax.microedition.lcdui.Graphics;

public final class GenderScreen extends GameScreen
{
    private int selectedIndex;

    public GenderScreen() {
        selectedIndex = 0;
    }

    public final void paint(final Graphics graphics) {
        graphics.drawImage(GameController.backgroundImage, 0, 0, 0);
        if (selectedIndex == 0) {
            // Icons mark both ends of the selected row: TOP | LEFT at x 5 and TOP | RIGHT at
            // x 127 mirror each other. The rows are 40 px apart.
            graphics.drawImage(GameController.genderIcon, 5, GameController.centerY - 26, Graphics.TOP | Graphics.LEFT);
            graphics.drawImage(GameController.genderIcon, 127, GameController.centerY - 26, Graphics.TOP | Graphics.RIGHT);
        }
        else {
            graphics.drawImage(GameController.genderIcon, 5, GameController.centerY + 14, Graphics.TOP | Graphics.LEFT);
            graphics.drawImage(GameController.genderIcon, 127, GameController.centerY + 14, Graphics.TOP | Graphics.RIGHT);
        }
        GameController.font.drawText(graphics, "Мужские имена", GameController.centerX, GameController.centerY - 30, Graphics.TOP | Graphics.HCENTER);
        GameController.font.drawText(graphics, "Женские имена", GameController.centerX, GameController.centerY + 10, Graphics.TOP | Graphics.HCENTER);
        graphics.drawImage(GameController.okButtonImage, 132, 176, Graphics.BOTTOM | Graphics.RIGHT);
        graphics.drawImage(GameController.backButtonImage, 0, 176, Graphics.BOTTOM | Graphics.LEFT);
    }

    public final void handleKey(final int key) {
        switch (key) {
            case -60: {
                // Math.abs(index - 1) toggles between the two rows; both keys do the same thing.
                selectedIndex = Math.abs(selectedIndex - 1);
                break;
            }
            case -59: {
                selectedIndex = Math.abs(selectedIndex - 1);
                break;
            }
            case -26:
            case -4: {
                // Index 0 means male names. The choice is stored in nameMeaningScreen before moving
                // to screen 11, and NameInputScreen reads it to pick the result mode.
                GameController.nameMeaningScreen.isMale = (selectedIndex == 0);
                GameController.showScreen(11);
                break;
            }
            case -1: {
                GameController.showScreen(4);
                break;
            }
        }
    }
}
