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
            // Icons mark both ends of the selected row: anchor 20 at x 5 and anchor 24 (TOP |
            // RIGHT) at x 127 mirror each other. The rows are 40 px apart.
            graphics.drawImage(GameController.genderIcon, 5, GameController.centerY - 26, 20);
            graphics.drawImage(GameController.genderIcon, 127, GameController.centerY - 26, 24);
        }
        else {
            graphics.drawImage(GameController.genderIcon, 5, GameController.centerY + 14, 20);
            graphics.drawImage(GameController.genderIcon, 127, GameController.centerY + 14, 24);
        }
        GameController.font.drawText(graphics, "Мужские имена", GameController.centerX, GameController.centerY - 30, 17);
        GameController.font.drawText(graphics, "Женские имена", GameController.centerX, GameController.centerY + 10, 17);
        graphics.drawImage(GameController.okButtonImage, 132, 176, 40);
        graphics.drawImage(GameController.backButtonImage, 0, 176, 36);
    }

    public final void handleKey(final int n) {
        switch (n) {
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
