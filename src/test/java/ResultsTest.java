/*
 * Runs each of the four menu features end to end on one MIDlet started for the class, and checks
 * that the row shown is the one computeResult gives for the same input; two tests call
 * computeResult directly.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class ResultsTest
{
    @BeforeClass
    public static void start() throws Exception {
        Phone.start();
    }

    @Test
    public void nameCompatibility() throws Exception {
        // Menu item 0 opens the name pair screen; DOWN moves to the partner field and FIRE sends
        // the pair.
        Phone.press(Phone.FIRE);
        Phone.type("Анна", GameController.okCommand);
        Phone.press(Phone.DOWN);
        Phone.type("Иван", GameController.okCommand);
        Phone.press(Phone.FIRE);
        // The result first passes through the wait screen before TablePageScreen appears.
        assertTrue(Phone.screen() instanceof WaitScreen);
        assertTrue(Phone.waitFor(TablePageScreen.class) instanceof TablePageScreen);
        // Mode 0 uses only two fields here, so the last two are empty.
        assertEquals(GameController.computeResult(0, "Анна", "Иван", "", ""), TablePageScreen.selectedIndex);
        Phone.press(Phone.FIRE);
        assertTrue(Phone.screen() instanceof MenuScreen);
    }

    @Test
    public void cheatingCheckShowsBothResultScreens() throws Exception {
        // Item 1; here the right soft key sends the dates.
        Phone.press(Phone.DOWN, Phone.FIRE);
        Phone.type("01.02.1990", GameController.okCommand);
        Phone.press(Phone.DOWN);
        Phone.type("03.04.1995", GameController.okCommand);
        Phone.press(Phone.RIGHT_SOFT);
        assertTrue(Phone.waitFor(MeasureResultScreen.class) instanceof MeasureResultScreen);
        assertEquals(GameController.computeResult(1, "01.02.1990", "03.04.1995", "", ""), MeasureResultScreen.selectedIndex);
        // The test expects FIRE and then the right soft key to lead on to ResultPageScreen.
        Phone.press(Phone.FIRE, Phone.RIGHT_SOFT);
        assertTrue(Phone.screen() instanceof ResultPageScreen);
        Phone.press(Phone.LEFT_SOFT);
        assertTrue(Phone.screen() instanceof MenuScreen);
    }

    @Test
    public void meaningOfAMaleAndAFemaleName() throws Exception {
        // Item 2 opens GenderScreen, whose first choice leads to the shared nameInputScreen.
        Phone.press(Phone.DOWN, Phone.DOWN, Phone.FIRE, Phone.FIRE);
        assertTrue(Phone.screen() == GameController.nameInputScreen);
        // Spaces and mixed case still match "Иван", since lettersOf drops the spaces and folds the
        // case.
        Phone.type(" иВАН ", GameController.okCommand);
        Phone.press(Phone.FIRE);
        assertTrue(Phone.waitFor(ToggleTablePageScreen.class) == GameController.nameMeaningScreen);
        assertTrue(GameController.nameMeaningScreen.isMale);
        assertEquals("Иван", GameController.maleNamePages[GameController.nameMeaningScreen.selectedIndex][1]);
        // Back to the menu, item 2 again, then DOWN picks the second gender choice.
        Phone.press(Phone.LEFT_SOFT, Phone.DOWN, Phone.DOWN, Phone.FIRE, Phone.DOWN, Phone.FIRE);
        Phone.type("Мария", GameController.okCommand);
        Phone.press(Phone.FIRE);
        assertTrue(Phone.waitFor(ToggleTablePageScreen.class) == GameController.nameMeaningScreen);
        assertTrue(!GameController.nameMeaningScreen.isMale);
        assertEquals("Мария", GameController.femaleNamePages[GameController.nameMeaningScreen.selectedIndex][1]);
        Phone.press(Phone.LEFT_SOFT);
    }

    @Test
    public void childsName() throws Exception {
        // From item 0, two UPs wrap round to item 3.
        Phone.press(Phone.UP, Phone.UP, Phone.FIRE);
        final String[] fields = {"Анна", "Иван", "01.02.1990", "03.04.1995"};
        // Each field is typed and DOWN moves on, so all four reach the mode 3 key.
        for (int i = 0; i < fields.length; i++) {
            Phone.type(fields[i], GameController.okCommand);
            Phone.press(Phone.DOWN);
        }
        Phone.press(Phone.FIRE);
        assertTrue(Phone.waitFor(LayoutPageScreen.class) == GameController.childNameScreen);
        assertEquals(GameController.computeResult(3, fields[0], fields[1], fields[2], fields[3]), GameController.childNameScreen.selectedIndex);
        Phone.press(Phone.FIRE);
        assertTrue(Phone.screen() instanceof MenuScreen);
    }

    @Test
    public void computedRowsDependOnEveryFieldAndNotOnCase() {
        final int[] sizes = {GameController.tablePages.length, GameController.measureResults.length, 0, GameController.layoutPages.length};
        // Modes go 0, 1, 3: mode 2 compares names instead of hashing, so sizes[2] is never read.
        for (int mode = 0; mode <= 3; mode += (mode == 1) ? 2 : 1) {
            assertEquals(GameController.computeResult(mode, "Анна", "Иван", "1", "2"), GameController.computeResult(mode, "аННА", "ИВАН", "1", "2"));
            final int empty = GameController.computeResult(mode, "", "", "", "");
            assertTrue(empty >= 0 && empty < sizes[mode]);
            for (int field = 0; field < 4; field++) {
                final boolean[] seen = new boolean[sizes[mode]];
                int rows = 0;
                // Appending each of the 26 Latin letters to one field must reach more than one
                // row, which shows every field goes into the key.
                for (char ch = 'a'; ch <= 'z'; ch++) {
                    final String[] f = {"Анна", "Иван", "1", "2"};
                    f[field] = f[field] + ch;
                    final int row = GameController.computeResult(mode, f[0], f[1], f[2], f[3]);
                    rows += seen[row] ? 0 : 1;
                    seen[row] = true;
                }
                assertTrue(rows > 1);
            }
        }
    }

    @Test
    public void unknownOrEmptyNameGivesTheNotInTheListRow() {
        // "Анна" is only in the female list, so the male mode falls back to row 0; empty input
        // also gives 0.
        assertEquals(0, GameController.computeResult(2, "Анна", "", "", ""));
        assertEquals(0, GameController.computeResult(4, "", "", "", ""));
        assertNotEquals(0, GameController.computeResult(4, "анна", "", "", ""));
    }
}
