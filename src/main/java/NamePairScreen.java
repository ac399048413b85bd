/*
 * Collects the user's name and a partner's name in static fields and turns them into a tablePages
 * row through computeResult mode 0. paint shows two labelled fields, an icon marking the
 * highlighted one, and pairFieldImage. setSelectedValue and getSelectedValue act on the
 * highlighted field. Because the fields are static, the names and the highlight persist across
 * instances.
 */
import javax.microedition.lcdui.Graphics;

public final class NamePairScreen extends GameScreen
{
    private static String firstName;
    private static String partnerName;
    /**
     * 0 highlights firstName and 1 highlights partnerName; handleKey only produces these two
     * values.
     */
    private static int selectedField;

    static {
        firstName = "";
        partnerName = "";
        selectedField = 0;
    }

    public final void paint(final Graphics graphics) {
        graphics.drawImage(GameController.backgroundImage, 0, 0, 0);
        GameController.font.drawText(graphics, "Ваше имя", GameController.centerX, 30, Graphics.TOP | Graphics.HCENTER);
        GameController.font.drawText(graphics, "Имя партнера", GameController.centerX, 70, Graphics.TOP | Graphics.HCENTER);
        if (selectedField == 0) {
            graphics.drawImage(GameController.selectedIcon, GameController.centerX, 46, Graphics.TOP | Graphics.HCENTER);
        }
        else {
            graphics.drawImage(GameController.unselectedIcon, GameController.centerX, 46, Graphics.TOP | Graphics.HCENTER);
        }
        // The name is drawn one pixel below its icon (47 against 46), on top of it.
        GameController.font.drawText(graphics, NamePairScreen.firstName, GameController.centerX, 47, Graphics.TOP | Graphics.HCENTER);
        if (selectedField == 1) {
            graphics.drawImage(GameController.selectedIcon, GameController.centerX, 86, Graphics.TOP | Graphics.HCENTER);
        }
        else {
            graphics.drawImage(GameController.unselectedIcon, GameController.centerX, 86, Graphics.TOP | Graphics.HCENTER);
        }
        GameController.font.drawText(graphics, NamePairScreen.partnerName, GameController.centerX, 87, Graphics.TOP | Graphics.HCENTER);
        graphics.drawImage(GameController.pairFieldImage, GameController.centerX, 134, Graphics.BOTTOM | Graphics.HCENTER);
        graphics.drawImage(GameController.okButtonImage, 132, 176, Graphics.BOTTOM | Graphics.RIGHT);
        graphics.drawImage(GameController.backButtonImage, 0, 176, Graphics.BOTTOM | Graphics.LEFT);
    }

    public final void handleKey(final int key) {
        switch (key) {
            case -60: {
                // abs(field - 1) swaps 0 and 1. Keys -60 and -59 do the same thing because there
                // are only two fields.
                NamePairScreen.selectedField = Math.abs(NamePairScreen.selectedField - 1);
                break;
            }
            case -59: {
                NamePairScreen.selectedField = Math.abs(NamePairScreen.selectedField - 1);
                break;
            }
            case -26:
            case -4: {
                // Here showScreen(2) is called before the row is written to
                // TablePageScreen.selectedIndex. Both happen within this one key call, followed by
                // the click sound.
                GameController.nextScreen = 6;
                GameController.showScreen(2);
                // The row indexes tablePages in TablePageScreen; the two names are passed first
                // and second, and the last two arguments are empty.
                TablePageScreen.selectedIndex = GameController.computeResult(0, NamePairScreen.firstName, NamePairScreen.partnerName, "", "");
                GameController.clickSound.play();
                break;
            }
            case -1: {
                GameController.showScreen(4);
                break;
            }
        }
    }

    /**
     * Writes into the field highlighted now, so the last toggle decides whether firstName or
     * partnerName changes.
     */
    public final void setSelectedValue(final String value) {
        if (NamePairScreen.selectedField == 0) {
            NamePairScreen.firstName = value;
        }
        else {
            NamePairScreen.partnerName = value;
        }
    }

    public final String getSelectedValue() {
        if (NamePairScreen.selectedField == 0) {
            return NamePairScreen.firstName;
        }
        return NamePairScreen.partnerName;
    }
}
