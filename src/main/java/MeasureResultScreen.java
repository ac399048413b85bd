/*
 * Shows the first half of a measureResults row: a fixed title, column 0 as a heading, and column 1
 * paged at 122 px width. The row comes from the static selectedIndex, which BirthDateScreen writes
 * and ResultPageScreen also reads for columns 2 and 3.
 */
import javax.microedition.lcdui.Graphics;

public final class MeasureResultScreen extends GameScreen
{
    /**
     * Static, so the row written by BirthDateScreen is visible here and in ResultPageScreen
     * without passing an instance.
     */
    public static int selectedIndex;
    int pageIndex;
    private int pageCount;

    static {
        MeasureResultScreen.selectedIndex = 0;
    }

    public MeasureResultScreen() {
        pageIndex = 0;
        pageCount = 0;
    }

    public final void paint(final Graphics graphics) {
        graphics.drawImage(GameController.backgroundImage, 0, 0, 0);
        GameController.drawWrappedText(graphics, "ВЕРОЯТНОСТЬ ИЗМЕНЫ", 124, GameController.centerX, 30);
        // Recomputed on every paint; handleKey's upper bound depends on it.
        pageCount = GameController.countPages(GameController.measureResults[MeasureResultScreen.selectedIndex][1], 122);
        GameController.font.drawText(graphics, GameController.measureResults[MeasureResultScreen.selectedIndex][0], GameController.centerX, 42, Graphics.TOP | Graphics.HCENTER);
        // countPages and drawPage are called here without the line-height argument that
        // LayoutPageScreen passes.
        GameController.drawPage(graphics, GameController.measureResults[MeasureResultScreen.selectedIndex][1], 122, GameController.centerX, 54, pageIndex);
        GameController.font.drawText(graphics, "Стр. " + (pageIndex + 1) + "/" + pageCount, GameController.centerX, 144, Graphics.TOP | Graphics.HCENTER);
        graphics.drawImage(GameController.okButtonImage, 132, 176, Graphics.BOTTOM | Graphics.RIGHT);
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
            // Keys -1 and -26 are consumed without effect; only key -4 leaves, to screen 9.
            case -1:
            case -26: {
                break;
            }
            case -4: {
                GameController.showScreen(9);
                break;
            }
        }
    }
}
