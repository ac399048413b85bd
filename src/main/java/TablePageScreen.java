/*
 * Shows the tablePages row picked by the static selectedIndex, which NamePairScreen writes. Column
 * 0 is drawn as a heading at y 30 and column 1 is paged at 122 px width from y 46. pageCount is
 * recomputed in each paint and bounds the page keys, and key -1 or -26 returns to screen 4.
 */
import javax.microedition.lcdui.Graphics;

public final class TablePageScreen extends GameScreen
{
    /**
     * Static, so NamePairScreen can set the row without holding this screen's instance.
     */
    public static int selectedIndex;
    private int pageIndex;
    private int pageCount;

    static {
        TablePageScreen.selectedIndex = 0;
    }

    public TablePageScreen() {
        pageIndex = 0;
        pageCount = 0;
    }

    public final void paint(final Graphics graphics) {
        graphics.drawImage(GameController.backgroundImage, 0, 0, 0);
        // Refreshed on every paint; before the first paint it is 0, and key -60 cannot advance.
        pageCount = GameController.countPages(GameController.tablePages[TablePageScreen.selectedIndex][1], 122);
        GameController.font.drawText(graphics, GameController.tablePages[TablePageScreen.selectedIndex][0], GameController.centerX, 30, Graphics.TOP | Graphics.HCENTER);
        GameController.drawPage(graphics, GameController.tablePages[TablePageScreen.selectedIndex][1], 122, GameController.centerX, 46, pageIndex);
        // The footer is 1-based: pageIndex 0 of 4 pages reads 1/4.
        GameController.font.drawText(graphics, "Стр. " + (pageIndex + 1) + "/" + pageCount, GameController.centerX, 144, Graphics.TOP | Graphics.HCENTER);
        graphics.drawImage(GameController.backButtonImage, 0, 176, Graphics.BOTTOM | Graphics.LEFT);
    }

    public final void handleKey(final int key) {
        switch (key) {
            case -60: {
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
