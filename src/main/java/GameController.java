/*
 * Runs the whole game on one full-screen Canvas. The constructor loads the shared images, font and
 * click sound and opens the menu. From then on, showScreen swaps the single current GameScreen,
 * and paint and keyPressed hand their work to it. When that screen reports a selected field,
 * number keys skip the screen and open a TextBox, and commandAction writes the OK result back
 * through setSelectedValue. The static tables hold every result text, and computeResult picks a
 * row from the user's input. wrapLines, countPages and drawPage share one wrapping and
 * lines-per-page rule, so a page count agrees with what is drawn.
 */
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

/**
 * The one Canvas of the game: shows one screen at a time, hands each key press to it and holds
 * everything the screens share. The number keys edit the selected field of an input screen in a
 * TextBox, and "*" switches sound.
 */
public final class GameController extends Canvas implements CommandListener
{
    /**
     * Set by the constructor; keyPressed and commandAction need it to switch the Display between
     * this canvas and a TextBox.
     */
    public static GameMidlet midlet;
    /**
     * The single instance, kept so the static showScreen can repaint; it is assigned before the
     * constructor's first showScreen call, which would otherwise repaint through a null reference.
     */
    private static GameController canvas;
    /**
     * The screen that paint and keyPressed delegate to; only showScreen replaces it, and it stays
     * null until the constructor's showScreen(4).
     */
    private static GameScreen screen;
    /**
     * WaitScreen opens this screen number when its delay ends, so it must hold the target before
     * screen 2 is shown.
     */
    public static int nextScreen;
    /**
     * 66 and 88 are half of 132 and 176, the size of the image the tests paint the canvas into.
     */
    public static final int centerX = 66;
    public static final int centerY = 88;
    /**
     * A page holds the lines that fit between y 54 and the page footer at y 144.
     */
    private static final int textAreaHeight = 90;
    /**
     * Pixels added below each glyph row; the default line height is font.getHeight() +
     * lineSpacing, both when drawing and when counting pages.
     */
    private static final int lineSpacing = 2;
    /**
     * commandAction tells the two commands apart by identity, so the tests pass these same
     * objects.
     */
    static final Command okCommand = new Command("OK", Command.OK, 1);
    static final Command backCommand = new Command("Назад", Command.BACK, 1);
    public static Image backgroundImage;
    public static Image cursor;
    public static Image leftSoftKey;
    public static Image rightSoftKey;
    public static Image selectedIcon;
    public static Image unselectedIcon;
    public static Image okButtonImage;
    public static Image backButtonImage;
    public static Image genderIcon;
    public static Image pairFieldImage;
    public static Image inputFieldImage;
    public static BitmapFont font;
    public static BitmapFont titleFont;
    public static SoundPlayer clickSound;
    /**
     * Screens 11, 12 and 14 are these single instances, so their fields survive between visits;
     * every other screen number builds a new object.
     */
    public static final NameInputScreen nameInputScreen = new NameInputScreen();
    public static final ToggleTablePageScreen nameMeaningScreen = new ToggleTablePageScreen();
    public static final LayoutPageScreen childNameScreen = new LayoutPageScreen();

    /**
     * Widths of the glyphs in /font.png, in the order of BitmapFont's charset.
     */
    private static final int[] fontWidths = {
        4, 4, 4, 4, 4, 4, 4, 4, 2, 4, 4, 2, 5, 4, 4, 4, 4, 4, 4, 4, 4, 4, 5, 4, 4, 4,
        2, 2, 2, 2, 3,
        4, 4, 4, 4, 4, 4, 4, 4, 4, 4,
        5, 5, 5, 5, 5, 5, 5, 5, 2, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5,
        5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5,
        5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5,
        3, 3, 3, 4, 5, 5, 4, 4, 4,
        5, 5, 2, 2, 5, 5,
        5
    };

    public static final String[] pageTexts = {
        "Совместимость имен: введите ваше имя и имя партнера и узнайте, подходите ли вы друг другу. "
        + "Проверка на измену: введите две даты рождения и узнайте, насколько вероятна измена. "
        + "Значение имени: выберите мужские или женские имена, введите имя и прочтите, что оно значит. "
        + "Имя ребенка: введите имена и даты рождения родителей и узнайте, как назвать ребенка. "
        + "Клавиши: вверх и вниз выбирают пункт меню, поле ввода или страницу. "
        + "Цифровые клавиши открывают ввод текста в выбранное поле, OK сохраняет текст, Назад оставляет поле как было. "
        + "Центральная клавиша или правая софт-клавиша - OK, левая софт-клавиша - назад в меню. "
        + "Клавиша * включает и выключает звук. Правая софт-клавиша в меню - выход."
    };

    /**
     * computeResult mode 0: {heading, body}.
     */
    public static final String[][] tablePages = {
        { "Совместимость 95%", "Вы созданы друг для друга. Ваши имена звучат в лад, и вместе вам легко и спокойно. "
            + "Вы понимаете друг друга без слов, делите радости и заботы поровну и умеете прощать. "
            + "Берегите то, что у вас есть: такой союз встречается редко. Чаще бывайте вдвоем, "
            + "говорите друг другу добрые слова и не держите обид. Тогда ваша любовь будет только крепнуть "
            + "год от года, а общий дом станет для вас самым теплым местом на свете." },
        { "Совместимость 70%", "У вас много общего, но характеры разные. Учитесь уступать, и ваш союз будет крепким." },
        { "Совместимость 45%", "Вас тянет друг к другу, но спорить вы будете часто. Терпение поможет вам." },
        { "Совместимость 20%", "Вам трудно понять друг друга. Дружба у вас может выйти лучше, чем любовь." }
    };

    /**
     * computeResult mode 1: {heading, text, heading, text}; the first pair is the partner's, the
     * second the user's own.
     */
    public static final String[][] measureResults = {
        { "10%", "Ваш партнер верен вам и не ищет других. Измена вам почти не грозит.",
            "5%", "Вы сами верны и не дадите повода для ревности." },
        { "50%", "Партнер любит вас, но ему не хватает внимания. Чаще бывайте вместе.",
            "40%", "Вас тянет к новым встречам. Подумайте, что вам важнее." },
        { "90%", "Партнер скучает и смотрит по сторонам. Поговорите с ним откровенно.",
            "70%", "Вам тесно в этих отношениях. Решите, чего вы хотите." }
    };

    /**
     * computeResult mode 2: {meaning, name}; row 0 is for a name that is not in the list.
     */
    public static final String[][] maleNamePages = {
        { "Этого имени нет в списке. Попробуйте другое имя.", "" },
        { "Александр - защитник людей. Смелый, честный и упорный, он любит вести за собой других.", "Александр" },
        { "Иван - Божья милость. Добрый и открытый, он верен друзьям и своему слову.", "Иван" },
        { "Дмитрий - посвященный богине земли. Спокойный и умный, он ценит дом и семью.", "Дмитрий" }
    };

    /**
     * computeResult mode 4: {meaning, name}; row 0 is for a name that is not in the list.
     */
    public static final String[][] femaleNamePages = {
        { "Этого имени нет в списке. Попробуйте другое имя.", "" },
        { "Анна - благодать. Мягкая и заботливая, она умеет понять и утешить.", "Анна" },
        { "Мария - желанная. Верная и терпеливая, она всегда добьется своего.", "Мария" },
        { "Елена - светлая. Яркая и веселая, она любит быть среди людей.", "Елена" }
    };

    /**
     * computeResult mode 3: {text about the child's name}.
     */
    public static final String[][] layoutPages = {
        { "Назовите сына Андреем, а дочь Ольгой. Эти имена принесут ребенку удачу и крепкое здоровье." },
        { "Вашему ребенку подойдут имена Сергей и Татьяна. Он вырастет добрым и трудолюбивым." },
        { "Выберите для ребенка имя Михаил или Наталья. Оно даст ему силу и спокойный нрав." }
    };

    /**
     * Each Image.createImage throws IOException when its resource is not found, and GameMidlet
     * turns that into a failed start.
     */
    public GameController(final GameMidlet gameMidlet) throws IOException {
        midlet = gameMidlet;
        canvas = this;
        // Full-screen mode hides the title and command area, so the screens draw the whole display
        // themselves.
        setFullScreenMode(true);
        backgroundImage = Image.createImage("/background.png");
        cursor = Image.createImage("/cursor.png");
        leftSoftKey = Image.createImage("/soft_left.png");
        rightSoftKey = Image.createImage("/soft_right.png");
        selectedIcon = Image.createImage("/field_selected.png");
        unselectedIcon = Image.createImage("/field.png");
        okButtonImage = Image.createImage("/ok.png");
        backButtonImage = Image.createImage("/back.png");
        genderIcon = Image.createImage("/gender.png");
        pairFieldImage = Image.createImage("/hint_pair.png");
        inputFieldImage = Image.createImage("/hint_name.png");
        // The font has to exist before any screen is shown, because every paint and every layout
        // helper below measures or draws with it.
        font = new BitmapFont("/font.png", fontWidths, (byte)0);
        titleFont = font;
        clickSound = new SoundPlayer("/click.mid", false);
        // The menu opens last, after every shared resource it paints with is loaded.
        showScreen(4);
    }

    /**
     * Screen numbers: 1 NamePairScreen, 2 WaitScreen, 4 MenuScreen, 5 TextPageScreen,
     * 6 TablePageScreen, 7 BirthDateScreen, 8 MeasureResultScreen, 9 ResultPageScreen,
     * 10 GenderScreen, 11 nameInputScreen, 12 nameMeaningScreen, 13 DateFormScreen,
     * 14 childNameScreen. A page screen opens at its first page.
     */
    public static final void showScreen(final int number) {
        // A number with no case, such as 3, leaves the current screen in place and only repaints.
        switch (number) {
            case 1: {
                screen = new NamePairScreen();
                break;
            }
            case 2: {
                screen = new WaitScreen();
                break;
            }
            case 4: {
                screen = new MenuScreen();
                break;
            }
            case 5: {
                screen = new TextPageScreen();
                break;
            }
            case 6: {
                screen = new TablePageScreen();
                break;
            }
            case 7: {
                screen = new BirthDateScreen();
                break;
            }
            case 8: {
                screen = new MeasureResultScreen();
                break;
            }
            case 9: {
                screen = new ResultPageScreen();
                break;
            }
            case 10: {
                screen = new GenderScreen();
                break;
            }
            case 11: {
                screen = nameInputScreen;
                break;
            }
            case 12: {
                // The shared page screen would otherwise keep the page from its last visit, so it
                // is put back to page 0 here.
                nameMeaningScreen.pageIndex = 0;
                screen = nameMeaningScreen;
                break;
            }
            case 13: {
                screen = new DateFormScreen();
                break;
            }
            case 14: {
                childNameScreen.pageIndex = 0;
                screen = childNameScreen;
                break;
            }
        }
        // repaint only queues a paint, so the new screen appears once the event thread gets to it.
        canvas.repaint();
    }

    protected final void paint(final Graphics graphics) {
        screen.paint(graphics);
    }

    protected final void keyPressed(final int keyCode) {
        // The star key only toggles sound; the current screen never sees it.
        if (keyCode == Canvas.KEY_STAR) {
            SoundPlayer.toggleEnabled();
        }
        else if (keyCode >= Canvas.KEY_NUM0 && keyCode <= Canvas.KEY_NUM9 && screen.getSelectedValue() != null) {
            // Any digit 0 to 9 opens the editor, but only when the screen reports a selected
            // field; on other screens digits fall through to handleKey. The TextBox starts with
            // the field's current text and takes up to 32 characters of any kind.
            final TextBox textBox = new TextBox("Ввод", screen.getSelectedValue(), 32, TextField.ANY);
            textBox.addCommand(okCommand);
            textBox.addCommand(backCommand);
            // commandAction receives the OK or Back choice and always gives the display back to
            // this canvas.
            textBox.setCommandListener(this);
            Display.getDisplay(midlet).setCurrent(textBox);
        }
        else {
            // Every other key, arrows and soft keys included, goes to the current screen, which
            // may call showScreen.
            screen.handleKey(keyCode);
        }
        // Repainting after every key shows a changed selection or a new screen.
        repaint();
    }

    /**
     * OK stores the TextBox's text in the selected field; Back leaves the field as it was.
     */
    public final void commandAction(final Command command, final Displayable displayable) {
        if (command == okCommand) {
            // Goes to the screen that is current now, the one whose getSelectedValue filled the
            // TextBox, since keys reach the TextBox and not the canvas while it is shown.
            screen.setSelectedValue(((TextBox)displayable).getString());
        }
        // Any other command, which here can only be Back, changes nothing before the canvas
        // returns.
        Display.getDisplay(midlet).setCurrent(this);
    }

    /**
     * Returns a row of the table that the mode names: for modes 2 (maleNamePages) and 4
     * (femaleNamePages) the row of the name in a, or row 0 when it is not there; for modes 0
     * (tablePages), 1 (measureResults) and 3 (layoutPages) a row computed from the letters and
     * digits of all four fields, whatever their case.
     */
    public static final int computeResult(final int mode, final String a, final String b, final String c, final String d) {
        // Case is folded and every character that is not a letter or digit is dropped, so "Анна"
        // and " аННА " give the same key "анна".
        final String key = lettersOf(a + b + c + d);
        // The name modes compare the whole key with each listed name, so they match only when b, c
        // and d add no letters or digits.
        if (mode == 2 || mode == 4) {
            final String[][] names = (mode == 2) ? maleNamePages : femaleNamePages;
            // Row 0 is skipped because its name is empty; an input with no letters still ends at
            // return 0.
            for (int i = 1; i < names.length; ++i) {
                if (lettersOf(names[i][1]).equals(key)) {
                    return i;
                }
            }
            return 0;
        }
        // Mode 0 uses the four rows of tablePages, mode 1 the three of measureResults, and any
        // other mode, 3 included, the three of layoutPages.
        final int rows = (mode == 0) ? tablePages.length : ((mode == 1) ? measureResults.length : layoutPages.length);
        // Clearing the sign bit keeps the row in 0..rows-1: a hash of -7 becomes 2147483641, and
        // 2147483641 % 3 gives row 1, where -7 % 3 would give the invalid -1.
        return (key.hashCode() & 0x7FFFFFFF) % rows;
    }

    /**
     * The Latin and Cyrillic letters of s in lower case, and its digits, in order.
     */
    private static final String lettersOf(final String s) {
        final StringBuffer sb = new StringBuffer();
        for (int i = 0; i < s.length(); ++i) {
            char ch = s.charAt(i);
            if ((ch >= 'A' && ch <= 'Z') || (ch >= 'А' && ch <= 'Я')) {
                // Adding 32 maps 'A'-'Z' to 'a'-'z' and 'А'-'Я' to 'а'-'я', since in both
                // alphabets lower case sits exactly 32 code points above upper case.
                ch += 32;
            }
            // Everything outside these ranges, spaces and dots included, is dropped, so
            // "01.02.1990" contributes "01021990".
            if ((ch >= 'a' && ch <= 'z') || (ch >= 'а' && ch <= 'я') || (ch >= '0' && ch <= '9')) {
                sb.append(ch);
            }
        }
        return sb.toString();
    }

    /**
     * Splits text at spaces into lines that measure no wider than width; a longer word stands on
     * a line of its own.
     */
    static final Vector wrapLines(final String text, final int width) {
        final Vector lines = new Vector();
        // Holds the words gathered for the line being built; it is empty only before its first
        // word.
        String line = "";
        int start = 0;
        while (start < text.length()) {
            // end is the next space, or the end of the text for the last word.
            int end = text.indexOf(' ', start);
            if (end < 0) {
                end = text.length();
            }
            // A leading space or two spaces in a row give end == start, an empty word that is
            // skipped, so runs of spaces collapse.
            if (end > start) {
                final String word = text.substring(start, end);
                // The first word of a line is taken whatever its width, which is how a word wider
                // than width gets a line of its own.
                if (line.length() == 0) {
                    line = word;
                }
                else if (font.measureText(line + " " + word) > width) {
                    lines.addElement(line);
                    line = word;
                }
                else {
                    line = line + " " + word;
                }
            }
            // Steps past the space; after the last word start becomes text.length() + 1, which
            // ends the loop.
            start = end + 1;
        }
        // The last line is still pending after the loop; empty or all-space text yields no lines
        // at all.
        if (line.length() > 0) {
            lines.addElement(line);
        }
        return lines;
    }

    public static final void drawWrappedText(final Graphics graphics, final String text, final int width, final int x, final int y) {
        final Vector lines = wrapLines(text, width);
        for (int i = 0; i < lines.size(); ++i) {
            // Line i is drawn i * (font height + lineSpacing) below y, with x as the centre of
            // each line.
            font.drawText(graphics, (String)lines.elementAt(i), x, y + i * (font.getHeight() + lineSpacing), Graphics.TOP | Graphics.HCENTER);
        }
    }

    public static final int countPages(final String text, final int width) {
        return countPages(text, width, font.getHeight() + lineSpacing);
    }

    public static final int countPages(final String text, final int width, final int lineHeight) {
        // Whole lines that fit in the 90-pixel text area; with a line height of 9 that is 10.
        final int perPage = textAreaHeight / lineHeight;
        final int size = wrapLines(text, width).size();
        // Pages round up, so 23 lines at 10 per page make (23 + 9) / 10 = 3; text with no lines
        // still counts as one page.
        return (size == 0) ? 1 : ((size + perPage - 1) / perPage);
    }

    public static final void drawPage(final Graphics graphics, final String text, final int width, final int x, final int y, final int page) {
        drawPage(graphics, text, width, x, y, page, font.getHeight() + lineSpacing);
    }

    /**
     * Draws the lines of the given page, each centred on x, the first at y.
     */
    public static final void drawPage(final Graphics graphics, final String text, final int width, final int x, final int y, final int page, final int lineHeight) {
        final int perPage = textAreaHeight / lineHeight;
        final Vector lines = wrapLines(text, width);
        for (int i = page * perPage; i < lines.size() && i < (page + 1) * perPage; ++i) {
            // Positions restart at y on every page, so each page begins at the same top.
            font.drawText(graphics, (String)lines.elementAt(i), x, y + (i - page * perPage) * lineHeight, Graphics.TOP | Graphics.HCENTER);
        }
    }
}
