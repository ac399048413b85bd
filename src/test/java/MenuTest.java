/*
 * Drives the menu, help pages and text layout on one emulated MIDlet started once for the class,
 * so each test ends back on the menu. lowestInk renders a page into a blank image to check where
 * drawPage's lines land.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class MenuTest
{
    @BeforeClass
    public static void start() throws Exception {
        Phone.start();
    }

    @Test
    public void upAndDownWrapAndFireOpensTheChosenItem() throws Exception {
        assertTrue(Phone.screen() instanceof MenuScreen);
        // From item 0, UP wraps round to the last item, 4; two DOWNs then wrap through 0 to 1.
        Phone.press(Phone.UP);
        assertEquals(4, Phone.read(Phone.screen(), "selectedIndex"));
        Phone.press(Phone.DOWN, Phone.DOWN);
        assertEquals(1, Phone.read(Phone.screen(), "selectedIndex"));
        // Item 1 opens BirthDateScreen, and the left soft key returns to a new menu at item 0.
        Phone.press(Phone.FIRE);
        assertTrue(Phone.screen() instanceof BirthDateScreen);
        Phone.press(Phone.LEFT_SOFT);
        assertTrue(Phone.screen() instanceof MenuScreen);
    }

    @Test
    public void helpPagesTurnAndStopAtTheLastAndBackReturnsToTheMenu() throws Exception {
        // UP selects item 4, and the test expects the left soft key to open it as the help
        // TextPageScreen.
        Phone.press(Phone.UP, Phone.LEFT_SOFT);
        final GameScreen help = Phone.screen();
        assertTrue(help instanceof TextPageScreen);
        final int pages = (Integer)Phone.read(help, "pageCount");
        assertTrue(pages >= 2);
        // One press more than there are pages shows that DOWN stops at the last page.
        for (int i = 0; i < pages + 1; i++) {
            Phone.press(Phone.DOWN);
        }
        assertEquals(pages - 1, Phone.read(help, "pageIndex"));
        Phone.press(Phone.UP);
        assertEquals(pages - 2, Phone.read(help, "pageIndex"));
        Phone.press(Phone.FIRE);
        assertTrue(Phone.screen() instanceof MenuScreen);
        // showScreen builds a new TextPageScreen each time, so the help opens at page 0 again.
        Phone.press(Phone.UP, Phone.FIRE);
        assertEquals(0, Phone.read(Phone.screen(), "pageIndex"));
        Phone.press(Phone.LEFT_SOFT);
    }

    @Test
    public void linesFitTheWidthAndKeepEveryWord() throws Exception {
        // The long word appended at the end must come out alone on the last line.
        final String text = GameController.pageTexts[0] + " Оченьоченьоченьдлинноеслово";
        final Vector lines = GameController.wrapLines(text, 122);
        final StringBuffer joined = new StringBuffer();
        for (int i = 0; i < lines.size(); i++) {
            final String line = (String)lines.elementAt(i);
            // A line may be wider than 122 only when it is a single word.
            assertTrue(line, GameController.font.measureText(line) <= 122 || line.indexOf(' ') < 0);
            joined.append(i == 0 ? "" : " ").append(line);
        }
        // Rejoining with single spaces rebuilds the text only because it has no double spaces;
        // this proves no word was lost.
        assertEquals(text, joined.toString());
        assertEquals("Оченьоченьоченьдлинноеслово", lines.lastElement());
    }

    @Test
    public void pagesStayAboveTheFooterAndTheirCountAgreesWithWhatIsDrawn() throws Exception {
        final String text = GameController.tablePages[0][1];
        // Line heights 7, 8 and 9 give 12, 11 and 10 lines per page.
        for (int lineHeight = 7; lineHeight <= 9; lineHeight++) {
            final int pages = GameController.countPages(text, 122, lineHeight);
            assertTrue(pages >= 2);
            // The first page must end above the footer at y 144, the last page must still draw
            // something, and a page past the count must draw nothing.
            assertTrue(lowestInk(text, 0, lineHeight) < 144);
            assertTrue(lowestInk(text, pages - 1, lineHeight) >= 54);
            assertEquals(-1, lowestInk(text, pages, lineHeight));
        }
        // The short overload must use the font height plus the 2-pixel lineSpacing.
        assertEquals(GameController.countPages(text, 122, GameController.font.getHeight() + 2), GameController.countPages(text, 122));
        assertEquals(1, GameController.countPages("", 122));
    }

    /** The lowest row that drawPage inks for the page drawn from y 54, or -1. */
    private static int lowestInk(final String text, final int page, final int lineHeight) {
        // A new mutable image starts white, so any non-white pixel is ink from drawPage.
        final Image image = Image.createImage(132, 176);
        GameController.drawPage(image.getGraphics(), text, 122, GameController.centerX, 54, page, lineHeight);
        final int[] pixels = new int[132 * 176];
        image.getRGB(pixels, 0, 132, 0, 0, 132, 176);
        // Scanning back from the last pixel finds the lowest inked row first; i / 132 turns the
        // index into that row.
        for (int i = pixels.length - 1; i >= 0; i--) {
            if ((pixels[i] & 0xFFFFFF) != 0xFFFFFF) {
                return i / 132;
            }
        }
        return -1;
    }
}
