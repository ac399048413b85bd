/*
 * Checks the number-key TextBox flow: it opens only on a screen with a selected field, starts with
 * that field's text, and OK or Back decides whether the text is stored.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.TextBox;

import org.junit.BeforeClass;
import org.junit.Test;

public class TextEntryTest
{
    @BeforeClass
    public static void start() throws Exception {
        Phone.start();
    }

    @Test
    public void numberKeyOpensTheFieldAndOkStoresTextInTheSelectedFieldOnly() throws Exception {
        // The menu has no field, so the digit goes to handleKey and the canvas stays shown.
        Phone.press(Phone.ONE);
        assertTrue(Phone.current() instanceof GameController);
        Phone.press(Phone.FIRE);
        Phone.type("Анна", GameController.okCommand);
        assertTrue(Phone.current() instanceof GameController);
        Phone.press(Phone.DOWN);
        Phone.type("Иван", GameController.okCommand);
        // Going back to the first field and opening it shows that the TextBox holds that field's
        // current text.
        Phone.press(Phone.UP, Phone.ONE);
        assertEquals("Анна", ((TextBox)Phone.current()).getString());
        Phone.onPhone(() -> Phone.access().commandAction(GameController.backCommand, Phone.current()));
        // NamePairScreen keeps the names in static fields, read here through the class.
        assertEquals("Анна", Phone.read(NamePairScreen.class, "firstName"));
        assertEquals("Иван", Phone.read(NamePairScreen.class, "partnerName"));
        Phone.press(Phone.LEFT_SOFT);
    }

    @Test
    public void backLeavesTheFieldAsItWas() throws Exception {
        Phone.press(Phone.DOWN, Phone.FIRE);
        Phone.type("01.02.1990", GameController.okCommand);
        // There is no DOWN between the two entries, so Back is chosen on the same first field and
        // its earlier text stays.
        Phone.type("03.04.1995", GameController.backCommand);
        assertTrue(Phone.screen() instanceof BirthDateScreen);
        assertEquals("01.02.1990", Phone.screen().getSelectedValue());
        Phone.press(Phone.LEFT_SOFT);
    }
}
