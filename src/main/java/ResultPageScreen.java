/*
 * Shows the second half of the measureResults row chosen by MeasureResultScreen.selectedIndex:
 * column 2 as a heading and column 3 paged at 122 px. The screen keeps its own pageIndex, so
 * paging here does not move MeasureResultScreen's page.
 */
import javax.microedition.lcdui.Graphics;

public final class ResultPageScreen extends GameScreen
{
    /**
     * Starts at 0 for each instance, and only handleKey changes it afterwards.
     */
    int pageIndex;
    private int pageCount;

    public ResultPageScreen() {
        pageIndex = 0;
        pageCount = 0;
    }

    public final void paint(final Graphics graphics) {
        graphics.drawImage(GameController.backgroundImage, 0, 0, 0);
        GameController.drawWrappedText(graphics, "ВЕРОЯТНОСТЬ ВАШЕЙ", 124, GameController.centerX, 30);
        // Recomputed on every paint, and used as the upper bound for key -60.
        pageCount = GameController.countPages(GameController.measureResults[MeasureResultScreen.selectedIndex][3], 122);
        GameController.font.drawText(graphics, GameController.measureResults[MeasureResultScreen.selectedIndex][2], GameController.centerX, 42, Graphics.TOP | Graphics.HCENTER);
        GameController.drawPage(graphics, GameController.measureResults[MeasureResultScreen.selectedIndex][3], 122, GameController.centerX, 54, pageIndex);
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
            // Keys -1 and -26 both return to screen 4.
            case -1:
            case -26: {
                GameController.showScreen(4);
                break;
            }
        }
    }
}
