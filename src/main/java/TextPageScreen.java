/*
 * Pages through pageTexts[0] at 122 px width with 8 px lines, with a page footer. Key -60 and -59
 * move one page within range, and -1 or -26 return to screen 4.
 */
import javax.microedition.lcdui.Graphics;

public final class TextPageScreen extends GameScreen
{
    private int pageIndex;
    private int pageCount;
    /**
     * Line height passed to both countPages and drawPage, so the page count and the drawn layout
     * agree.
     */
    private int lineHeight;

    public TextPageScreen() {
        pageIndex = 0;
        pageCount = 0;
        lineHeight = 8;
    }

    public final void paint(final Graphics graphics) {
        graphics.drawImage(GameController.backgroundImage, 0, 0, 0);
        // Recounted on each paint, so handleKey's bound follows the latest layout.
        pageCount = GameController.countPages(GameController.pageTexts[0], 122, lineHeight);
        // Colour 0 is black in RGB, set before drawPage draws the body text.
        graphics.setColor(0);
        GameController.drawPage(graphics, GameController.pageTexts[0], 122, GameController.centerX, 30, pageIndex, lineHeight);
        GameController.font.drawText(graphics, "Стр. " + (pageIndex + 1) + "/" + pageCount, GameController.centerX, 144, Graphics.TOP | Graphics.HCENTER);
        graphics.drawImage(GameController.backButtonImage, 0, 176, Graphics.BOTTOM | Graphics.LEFT);
    }

    public final void handleKey(final int key) {
        switch (key) {
            case -60: {
                // Example: with 3 pages, pageIndex stops at 2 and further -60 presses are ignored.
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
