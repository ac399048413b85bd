/*
 * Draws and measures strings using a strip image holding one glyph per character of the static
 * charset. The constructor loads the strip, lays the glyphs out left to right from the given
 * widths, and maps each character to an {offset, width} pair. drawText centres the string on x
 * using measureText. For each mapped character it clips to that glyph's cell and draws the whole
 * strip shifted left by the offset, so only that glyph shows. Characters missing from the map are
 * skipped and add no width in either method.
 */
import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BitmapFont
{
    private Image glyphImage;
    private int[] glyphWidths;
    private int[] glyphOffsets;
    private Hashtable glyphMap;
    /**
     * Position j in this string pairs with widths[j] and with the j-th glyph in the image, so
     * reordering it misassigns every later glyph.
     */
    private static String charset;
    private char[] chars;
    private int drawX;
    private int drawY;
    /**
     * Scratch holder for the {offset, width} pair of the character being drawn, overwritten on
     * every glyph.
     */
    private Integer[] glyphInfo;

    /**
     * widths[j] is the width of charset character j. Characters past widths.length get no glyph
     * and are skipped when drawing and measuring. An array longer than the charset throws at
     * chars[j].
     */
    public BitmapFont(final String name, final int[] widths, final byte b) {
        glyphMap = new Hashtable();
        drawX = 0;
        drawY = 0;
        System.out.println("LENGTH >>> " + BitmapFont.charset.length());
        chars = BitmapFont.charset.toCharArray();
        try {
            // If loading fails, the error is printed and swallowed, leaving glyphImage null.
            glyphImage = Image.createImage(name);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            System.out.println("image creation error");
        }
        System.gc();
        glyphWidths = new int[widths.length];
        glyphOffsets = new int[widths.length];
        // Glyphs lie side by side in the image; each offset is the sum of the preceding widths
        for (int i = 0; i < widths.length; ++i) {
            glyphWidths[i] = widths[i];
            if (i != 0) {
                glyphOffsets[i] = glyphOffsets[i - 1] + glyphWidths[i - 1];
            }
        }
        for (int j = 0; j < widths.length; ++j) {
            // Keys are one-character strings, so drawText and measureText look each char up
            // through String.valueOf. A character repeated in the charset would keep only the last
            // pair put.
            glyphMap.put(String.valueOf(chars[j]), new Integer[] { new Integer(glyphOffsets[j]), new Integer(glyphWidths[j]) });
        }
    }

    /**
     * All glyphs share one strip, so the strip's height is the line height for every character.
     */
    public final int getHeight() {
        return glyphImage.getHeight();
    }

    public final void drawText(final Graphics graphics, final String text, final int x, final int y, final int anchor) {
        if (text == null) {
            return;
        }
        // The caller's clip is saved so each glyph can start from it again; clipRect below can
        // only narrow the clip.
        final int clipX = graphics.getClipX();
        final int clipY = graphics.getClipY();
        final int clipWidth = graphics.getClipWidth();
        final int clipHeight = graphics.getClipHeight();
        final char[] charArray = text.toCharArray();
        drawX = x;
        drawY = y;
        // The text is always centred on x and top-aligned at y; the anchor argument is not read.
        // Example: "ab" with widths 5 and 6 measures (5+1)+(6+1) = 13, so drawing starts at x - 6.
        drawX -= this.measureText(text) >> 1;
        for (int i = 0; i < charArray.length; ++i) {
            if (glyphMap.containsKey(String.valueOf(charArray[i]))) {
                // Restores the caller's clip, so the previous glyph's narrowed clip does not hide
                // this one.
                graphics.setClip(clipX, clipY, clipWidth, clipHeight);
                final int glyphAnchor = Graphics.TOP | Graphics.LEFT;
                this.glyphInfo = (Integer[])glyphMap.get(String.valueOf(charArray[i]));
                final int glyphOffset = this.glyphInfo[0];
                final int glyphWidth = this.glyphInfo[1];
                final int height = this.glyphImage.getHeight();
                if (glyphImage != null) {
                    int glyphX = drawX;
                    int glyphY = drawY;
                    // glyphAnchor is TOP | LEFT, so neither adjustment applies, and the glyph's
                    // top-left corner is at drawX, drawY.
                    glyphX += (((glyphAnchor & Graphics.HCENTER) == Graphics.HCENTER) ? (-(glyphWidth >>> 1)) : (((glyphAnchor & Graphics.RIGHT) == Graphics.RIGHT) ? (-glyphWidth) : 0));
                    glyphY += (((glyphAnchor & Graphics.VCENTER) == Graphics.VCENTER) ? (-(height >>> 1)) : (((glyphAnchor & Graphics.BOTTOM) == Graphics.BOTTOM) ? (-height) : 0));
                    // Narrows the clip to this glyph's cell. A width of 0 means the cell lies
                    // outside the caller's clip, and nothing is drawn.
                    graphics.clipRect(glyphX, glyphY, glyphWidth, height);
                    if (graphics.getClipWidth() > 0) {
                        // Placing the strip at glyphX - offset lines this glyph's column up with
                        // glyphX. Example: offset 11 at glyphX 40 puts the strip at 29, and the
                        // clip exposes only 40 to 40+width.
                        graphics.drawImage(glyphImage, glyphX - glyphOffset, glyphY, 0);
                    }
                    // After each glyph the clip is set to a fixed 132 by 396 area, not back to the
                    // saved one.
                    graphics.setClip(0, 0, 132, 396);
                }
                this.glyphInfo = (Integer[])glyphMap.get(String.valueOf(charArray[i]));
                // Advances by the glyph width plus one pixel of spacing, the same step measureText
                // counts.
                this.drawX += this.glyphInfo[1] + 1;
            }
        }
    }

    public final int measureText(final String text) {
        int width = 0;
        if (text == null) {
            return 0;
        }
        final char[] charArray = text.toCharArray();
        for (int i = 0; i < text.length(); ++i) {
            if (!glyphMap.containsKey(String.valueOf(charArray[i]))) {
                continue;
            }
            // Each mapped character adds its width plus a one-pixel gap, so the total includes a
            // gap after the last glyph.
            width += ((Integer[])glyphMap.get(String.valueOf(charArray[i])))[1].intValue() + 1;
        }
        return width;
    }

    static {
        BitmapFont.charset = "abcdefghijklmnopqrstuvwxyz:,.! 0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZабвгдежзийклмнопрстуфхцчшщъыьэюяАБВГДЕЖЗИЙКЛМНОПРСТУФХЦЧШЩЪЫЬЭЮЯ()\"-*#<?/\u0404\u0454\u0406\u0456\u0407\u0457%";
    }
}
