/*
 * Collects two date strings, the user's and the partner's, and turns them into a result row
 * through computeResult mode 1. State lives in static fields, so both strings and the highlighted
 * field persist across instances. paint draws the labels, a highlight or plain icon behind each
 * field, and the two strings. setSelectedValue and getSelectedValue act on whichever field is
 * highlighted. On key -26 or -4 the row goes into MeasureResultScreen.selectedIndex and screen 2
 * is shown with nextScreen set to 8.
 */
import javax.microedition.lcdui.Graphics;

public final class BirthDateScreen extends GameScreen
{
    private static String yourDate;
    private static String partnerDate;
    /**
     * Index of the highlighted field: 0 for yourDate, 1 for partnerDate; handleKey only ever
     * produces these two values.
     */
    private static int selectedField;

    static {
        yourDate = "";
        partnerDate = "";
        selectedField = 0;
    }

    public final void paint(final Graphics graphics) {
        graphics.drawImage(GameController.backgroundImage, 0, 0, 0);
        GameController.font.drawText(graphics, "Дата вашего", GameController.centerX, 30, Graphics.TOP | Graphics.HCENTER);
        GameController.font.drawText(graphics, "рождения", GameController.centerX, 42, Graphics.TOP | Graphics.HCENTER);
        GameController.font.drawText(graphics, "Дата рождения", GameController.centerX, 76, Graphics.TOP | Graphics.HCENTER);
        GameController.font.drawText(graphics, "партнера", GameController.centerX, 90, Graphics.TOP | Graphics.HCENTER);
        if (selectedField == 0) {
            graphics.drawImage(GameController.selectedIcon, GameController.centerX, 56, Graphics.TOP | Graphics.HCENTER);
        }
        else {
            graphics.drawImage(GameController.unselectedIcon, GameController.centerX, 56, Graphics.TOP | Graphics.HCENTER);
        }
        // The string is drawn one pixel below the icon's top (57 against 56), so it sits on the
        // icon.
        GameController.font.drawText(graphics, BirthDateScreen.yourDate, GameController.centerX, 57, Graphics.TOP | Graphics.HCENTER);
        if (selectedField == 1) {
            graphics.drawImage(GameController.selectedIcon, GameController.centerX, 102, Graphics.TOP | Graphics.HCENTER);
        }
        else {
            graphics.drawImage(GameController.unselectedIcon, GameController.centerX, 102, Graphics.TOP | Graphics.HCENTER);
        }
        GameController.font.drawText(graphics, BirthDateScreen.partnerDate, GameController.centerX, 103, Graphics.TOP | Graphics.HCENTER);
        graphics.drawImage(GameController.okButtonImage, 132, 176, Graphics.BOTTOM | Graphics.RIGHT);
        graphics.drawImage(GameController.backButtonImage, 0, 176, Graphics.BOTTOM | Graphics.LEFT);
    }

    public final void handleKey(final int key) {
        switch (key) {
            case -60: {
                // abs(field - 1) flips between the two fields: abs(0 - 1) = 1 and abs(1 - 1) = 0.
                // Keys -60 and -59 do the same thing because there are only two fields.
                BirthDateScreen.selectedField = Math.abs(BirthDateScreen.selectedField - 1);
                break;
            }
            case -59: {
                BirthDateScreen.selectedField = Math.abs(BirthDateScreen.selectedField - 1);
                break;
            }
            case -26:
            case -4: {
                // The row stored in MeasureResultScreen.selectedIndex is what MeasureResultScreen
                // and ResultPageScreen use to index measureResults. It is written before
                // showScreen(2), and nextScreen is set before that.
                GameController.nextScreen = 8;
                MeasureResultScreen.selectedIndex = GameController.computeResult(1, BirthDateScreen.yourDate, BirthDateScreen.partnerDate, "", "");
                GameController.showScreen(2);
                GameController.clickSound.play();
                break;
            }
            case -1: {
                // Key -1 leaves without computing; both strings stay in the static fields.
                GameController.showScreen(4);
                break;
            }
        }
    }

    /**
     * Writes into the field highlighted now. The same value therefore lands in yourDate or
     * partnerDate depending on the last toggle.
     */
    public final void setSelectedValue(final String value) {
        if (BirthDateScreen.selectedField == 0) {
            BirthDateScreen.yourDate = value;
        }
        else {
            BirthDateScreen.partnerDate = value;
        }
    }

    public final String getSelectedValue() {
        if (BirthDateScreen.selectedField == 0) {
            return BirthDateScreen.yourDate;
        }
        return BirthDateScreen.partnerDate;
    }
}
