import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Proportional font cut from a single strip image, centred horizontally on the x passed to
 * drawText.
 */
public final class BitmapFont
{
    private Image glyphImage;
    private int[] glyphWidths;
    private int[] glyphOffsets;
    private Hashtable glyphMap;
    private static String charset;
    private char[] chars;
    private int drawX;
    private int drawY;
    private Integer[] glyphInfo;

    /**
     * array[j] is the width of charset character j. Characters past array.length get no glyph and
     * are skipped when drawing and measuring. An array longer than the charset throws at chars[j].
     */
    public BitmapFont(final String name, final int[] array, final byte b) {
        glyphMap = new Hashtable();
        drawX = 0;
        drawY = 0;
        System.out.println("LENGTH >>> " + BitmapFont.charset.length());
        chars = BitmapFont.charset.toCharArray();
        try {
            glyphImage = Image.createImage(name);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            System.out.println("image creation error");
        }
        System.gc();
        glyphWidths = new int[array.length];
        glyphOffsets = new int[array.length];
        // Glyphs lie side by side in the image; each offset is the sum of the preceding widths
        for (int i = 0; i < array.length; ++i) {
            glyphWidths[i] = array[i];
            // For example, widths {4, 5, 3} give offsets {0, 4, 9}.
            if (i != 0) {
                glyphOffsets[i] = glyphOffsets[i - 1] + glyphWidths[i - 1];
            }
        }
        for (int j = 0; j < array.length; ++j) {
            glyphMap.put(String.valueOf(chars[j]), new Integer[] { new Integer(glyphOffsets[j]), new Integer(glyphWidths[j]) });
        }
    }

    public final int getHeight() {
        return glyphImage.getHeight();
    }

    public final void drawText(final Graphics graphics, final String s, final int n, final int n2, final int n3) {
        if (s == null) {
            return;
        }
        final int clipX = graphics.getClipX();
        final int clipY = graphics.getClipY();
        final int clipWidth = graphics.getClipWidth();
        final int clipHeight = graphics.getClipHeight();
        final char[] charArray = s.toCharArray();
        drawX = n;
        drawY = n2;
        // The text is centred on x. For example, a measured width of 41 at x 66 starts drawing at
        // 66 - 20 = 46.
        drawX -= this.measureText(s) >> 1;
        for (int i = 0; i < charArray.length; ++i) {
            if (glyphMap.containsKey(String.valueOf(charArray[i]))) {
                // clipRect below only narrows the clip, so the caller's clip is restored before
                // each glyph.
                graphics.setClip(clipX, clipY, clipWidth, clipHeight);
                final char c = charArray[i];
                final int drawX = this.drawX;
                final int drawY = this.drawY;
                final int n4 = 20;
                this.glyphInfo = (Integer[])glyphMap.get(String.valueOf(c));
                final Image glyphImage = this.glyphImage;
                final int n5 = this.glyphInfo[0];
                final int intValue = this.glyphInfo[1];
                final int height = this.glyphImage.getHeight();
                if (glyphImage != null) {
                    int n6 = drawX;
                    int n7 = drawY;
                    // n4 is 20 (TOP | LEFT), so neither adjustment applies, and the glyph's
                    // top-left corner is at drawX, drawY.
                    n6 += (((n4 & 0x1) == 0x1) ? (-(intValue >>> 1)) : (((n4 & 0x8) == 0x8) ? (-intValue) : 0));
                    n7 += (((n4 & 0x2) == 0x2) ? (-(height >>> 1)) : (((n4 & 0x20) == 0x20) ? (-height) : 0));
                    graphics.clipRect(n6, n7, intValue, height);
                    if ((graphics.getClipWidth() | graphics.getClipWidth()) > 0) {
                        // Shifting the strip left by the glyph's offset leaves only that glyph
                        // inside the clip.
                        graphics.drawImage(glyphImage, n6 - n5, n7, 0);
                    }
                    // After each glyph the clip is set to a fixed 132 x 396 area, and the call
                    // leaves it that way.
                    graphics.setClip(0, 0, 132, 396);
                }
                this.glyphInfo = (Integer[])glyphMap.get(String.valueOf(charArray[i]));
                // Advances by the glyph width plus 1 px of spacing, the same amount that
                // measureText adds.
                this.drawX += this.glyphInfo[1] + 1;
            }
        }
    }

    /**
     * Sums width + 1 for each mapped character and skips unmapped ones; null gives 0. For example,
     * glyphs of width 4 and 5 measure 11.
     */
    public final int measureText(final String s) {
        int n = 0;
        if (s == null) {
            return 0;
        }
        s.length();
        Object glyphInfo = null;
        final char[] charArray = s.toCharArray();
        for (int i = 0; i < s.length(); ++i) {
            if (!glyphMap.containsKey(String.valueOf(charArray[i]))) {
                continue;
            }
            n += ((Integer[])glyphMap.get(String.valueOf(charArray[i])))[1].intValue() + 1;
        }
        return n;
    }

    static {
        // The character order must match the order of the widths array passed to the constructor.
        BitmapFont.charset = new String("abcdefghijklmnopqrstuvwxyz:,.! 0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZабвгдежзийклмнопрстуфхцчшщъыьэюяАБВГДЕЖЗИЙКЛМНОПРСТУФХЦЧШЩЪЫЬЭЮЯ()\"-*#<?/\u0404\u0454\u0406\u0456\u0407\u0457%");
    }
}
