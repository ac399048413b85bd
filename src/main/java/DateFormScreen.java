/*
 * A four-field form for two names and two birth dates, held in instance fields and combined into a
 * result row by computeResult mode 3. paint stacks four labelled rows rowSpacing pixels apart.
 * Each row has a highlight or plain icon 13 px below its label, with the stored text drawn on the
 * icon. handleKey moves the highlight through fields 0 to 3 with wrap-around and, on confirm,
 * passes the values on. setSelectedValue and getSelectedValue act on whichever field is
 * highlighted.
 */
import javax.microedition.lcdui.Graphics;

public final class DateFormScreen extends GameScreen
{
    /**
     * Field numbering: 0 your name, 1 partner name, 2 your birth date, 3 partner birth date.
     * Drawing, key navigation and both switch statements all use this order, not the order the
     * fields are declared in.
     */
    private int selectedField;
    private String yourName;
    private String yourBirthDate;
    private String partnerName;
    private String partnerBirthDate;
    /**
     * Row n's label sits at y = 24 + n*rowSpacing, and its value 13 px lower. Example: row 2 has
     * its label at 24 + 52 = 76 and its value at 89.
     */
    private int rowSpacing;

    public DateFormScreen() {
        selectedField = 0;
        yourName = "";
        yourBirthDate = "";
        partnerName = "";
        partnerBirthDate = "";
        rowSpacing = 26;
    }

    public final void paint(final Graphics graphics) {
        graphics.drawImage(GameController.backgroundImage, 0, 0, 0);
        GameController.font.drawText(graphics, "Ваше имя:", GameController.centerX, 24, Graphics.TOP | Graphics.HCENTER);
        GameController.font.drawText(graphics, "Имя партнера:", GameController.centerX, 24 + rowSpacing, Graphics.TOP | Graphics.HCENTER);
        // rowSpacing << 1 is twice the spacing, giving the third row.
        GameController.font.drawText(graphics, "Дата вашего рождения", GameController.centerX, 24 + (rowSpacing << 1), Graphics.TOP | Graphics.HCENTER);
        GameController.font.drawText(graphics, "Дата партнера", GameController.centerX, 24 + rowSpacing * 3, Graphics.TOP | Graphics.HCENTER);
        if (selectedField == 0) {
            // The y of 37 is 24 + 13, the value line of row 0.
            graphics.drawImage(GameController.selectedIcon, GameController.centerX, 37, Graphics.TOP | Graphics.HCENTER);
        }
        else {
            graphics.drawImage(GameController.unselectedIcon, GameController.centerX, 37, Graphics.TOP | Graphics.HCENTER);
        }
        GameController.font.drawText(graphics, yourName, GameController.centerX, 37, Graphics.TOP | Graphics.HCENTER);
        if (selectedField == 1) {
            graphics.drawImage(GameController.selectedIcon, GameController.centerX, 24 + rowSpacing + 13, Graphics.TOP | Graphics.HCENTER);
        }
        else {
            graphics.drawImage(GameController.unselectedIcon, GameController.centerX, 24 + rowSpacing + 13, Graphics.TOP | Graphics.HCENTER);
        }
        GameController.font.drawText(graphics, partnerName, GameController.centerX, 24 + rowSpacing + 13, Graphics.TOP | Graphics.HCENTER);
        if (selectedField == 2) {
            graphics.drawImage(GameController.selectedIcon, GameController.centerX, 24 + (rowSpacing << 1) + 13, Graphics.TOP | Graphics.HCENTER);
        }
        else {
            graphics.drawImage(GameController.unselectedIcon, GameController.centerX, 24 + (rowSpacing << 1) + 13, Graphics.TOP | Graphics.HCENTER);
        }
        GameController.font.drawText(graphics, yourBirthDate, GameController.centerX, 24 + (rowSpacing << 1) + 13, Graphics.TOP | Graphics.HCENTER);
        if (selectedField == 3) {
            graphics.drawImage(GameController.selectedIcon, GameController.centerX, 24 + rowSpacing * 3 + 13, Graphics.TOP | Graphics.HCENTER);
        }
        else {
            graphics.drawImage(GameController.unselectedIcon, GameController.centerX, 24 + rowSpacing * 3 + 13, Graphics.TOP | Graphics.HCENTER);
        }
        GameController.font.drawText(graphics, partnerBirthDate, GameController.centerX, 24 + rowSpacing * 3 + 13, Graphics.TOP | Graphics.HCENTER);
        graphics.drawImage(GameController.okButtonImage, 132, 176, Graphics.BOTTOM | Graphics.RIGHT);
        graphics.drawImage(GameController.backButtonImage, 0, 176, Graphics.BOTTOM | Graphics.LEFT);
    }

    public final void handleKey(final int key) {
        switch (key) {
            case -60: {
                // Key -60 steps forward and wraps from 3 back to 0.
                if (selectedField < 3) {
                    ++selectedField;
                    break;
                }
                selectedField = 0;
                break;
            }
            case -59: {
                // Key -59 steps back and wraps from 0 to 3.
                if (selectedField > 0) {
                    --selectedField;
                    break;
                }
                selectedField = 3;
                break;
            }
            case -26:
            case -4: {
                // Mode 3 takes the four fields in this exact order. The row goes to
                // childNameScreen, and nextScreen 14 is set before showScreen(2).
                GameController.childNameScreen.selectedIndex = GameController.computeResult(3, yourName, partnerName, yourBirthDate, partnerBirthDate);
                GameController.nextScreen = 14;
                GameController.showScreen(2);
                break;
            }
            case -1: {
                // Key -1 leaves without computing; the four values stay in this instance.
                GameController.showScreen(4);
                break;
            }
        }
    }

    public final void setSelectedValue(final String value) {
        // A selectedField outside 0 to 3 matches no case, and the value is dropped.
        switch (selectedField) {
            case 0: {
                yourName = value;
                break;
            }
            case 1: {
                partnerName = value;
                break;
            }
            case 2: {
                yourBirthDate = value;
                break;
            }
            case 3: {
                partnerBirthDate = value;
                break;
            }
        }
    }

    public final String getSelectedValue() {
        switch (selectedField) {
            case 0: {
                return yourName;
            }
            case 1: {
                return partnerName;
            }
            case 2: {
                return yourBirthDate;
            }
            case 3: {
                return partnerBirthDate;
            }
            // handleKey keeps selectedField within 0 to 3, so this empty result only appears if
            // the field is set out of range some other way.
            default: {
                return "";
            }
        }
    }
}
