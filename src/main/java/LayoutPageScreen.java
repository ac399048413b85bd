/*
 * Pages through column 0 of the layoutPages row chosen by selectedIndex, laid out 122 px wide with
 * 8 px lines. paint recounts the pages on every call and draws the current one with a 1-based page
 * footer. Keys -60 and -59 move one page within 0 to pageCount-1, and -1 or -26 return to screen
 * 4.
 */
import javax.microedition.lcdui.Graphics;

public final class LayoutPageScreen extends GameScreen
{
    public int selectedIndex;
    int pageIndex;
    private int pageCount;
    private int lineHeight;

    public LayoutPageScreen() {
        selectedIndex = 0;
        pageIndex = 0;
        pageCount = 0;
        lineHeight = 8;
    }

    public final void paint(final Graphics graphics) {
        graphics.drawImage(GameController.backgroundImage, 0, 0, 0);
        // pageCount is refreshed only here, so handleKey checks its bounds against the last paint.
        // Before the first paint the count is 0, and key -60 cannot advance.
        pageCount = GameController.countPages(GameController.layoutPages[selectedIndex][0], 122, lineHeight);
        graphics.setColor(0);
        GameController.drawPage(graphics, GameController.layoutPages[selectedIndex][0], 122, GameController.centerX, 30, pageIndex, lineHeight);
        // pageIndex is 0-based, so 1 is added for the footer: page 0 of 3 shows as 1/3.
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
