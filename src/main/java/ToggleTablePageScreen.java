/*
 * Pages through column 0 of a row in maleNamePages or femaleNamePages, chosen by isMale, at 122 px
 * width with 7 px lines. A title above the text is taken from the entered name. paint recounts
 * pages from the same table it draws, so the footer and key bounds match the visible text. Keys
 * -60 and -59 move one page within range, and -1 or -26 return to screen 4.
 */
import javax.microedition.lcdui.Graphics;

public final class ToggleTablePageScreen extends GameScreen
{
    /**
     * Row index into whichever name table isMale selects; it must be valid in that table.
     */
    public int selectedIndex;
    int pageIndex;
    /**
     * true reads maleNamePages and false reads femaleNamePages; both use column 0 of the selected
     * row.
     */
    boolean isMale;
    private int pageCount;
    /**
     * 7 px here, against 8 px in the other paged screens, so more lines fit on each page.
     */
    private int lineHeight;

    public ToggleTablePageScreen() {
        selectedIndex = 0;
        pageIndex = 0;
        isMale = true;
        pageCount = 0;
        lineHeight = 7;
    }

    public final void paint(final Graphics graphics) {
        graphics.drawImage(GameController.backgroundImage, 0, 0, 0);
        if (isMale) {
            // The count comes from the same table drawn below, so page bounds match the visible
            // text.
            pageCount = GameController.countPages(GameController.maleNamePages[selectedIndex][0], 122, lineHeight);
        }
        else {
            pageCount = GameController.countPages(GameController.femaleNamePages[selectedIndex][0], 122, lineHeight);
        }
        graphics.setColor(0);
        // The title uses titleFont and nameInputScreen.text whatever the value of isMale.
        GameController.titleFont.drawText(graphics, GameController.nameInputScreen.text, GameController.centerX, 30, Graphics.TOP | Graphics.HCENTER);
        if (isMale) {
            // The body starts at y 44, 14 px under the title, to make room for titleFont.
            GameController.drawPage(graphics, GameController.maleNamePages[selectedIndex][0], 122, GameController.centerX, 44, pageIndex, lineHeight);
            GameController.font.drawText(graphics, "Стр. " + (pageIndex + 1) + "/" + pageCount, GameController.centerX, 144, Graphics.TOP | Graphics.HCENTER);
        }
        else {
            GameController.drawPage(graphics, GameController.femaleNamePages[selectedIndex][0], 122, GameController.centerX, 44, pageIndex, lineHeight);
            GameController.font.drawText(graphics, "Стр. " + (pageIndex + 1) + "/" + pageCount, GameController.centerX, 144, Graphics.TOP | Graphics.HCENTER);
        }
        graphics.drawImage(GameController.backButtonImage, 0, 176, Graphics.BOTTOM | Graphics.LEFT);
    }

    public final void handleKey(final int key) {
        switch (key) {
            case -60: {
                // pageCount comes from the last paint, so the upper bound follows the table that
                // was shown.
                if (pageIndex < pageCount - 1) {
                    ++pageIndex;
                    break;
                }
                break;
            }
            case -59: {
                if (pageIndex > 0) {
                    --pageIndex;
                    break;
                }
                break;
            }
            case -1:
            case -26: {
                GameController.showScreen(4);
                break;
            }
        }
    }
}
