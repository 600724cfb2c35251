// Stand-in for the relocated LWJGFont library's LWJGFont: a bitmap font's metrics; nothing is drawn.
package lordelix.font.lwjgfont;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;

public abstract class LWJGFont {
    /** Metrics of a bold 30-pixel AWT SansSerif font, standing in for the generated Roboto Bold 30 tables. */
    private static final FontMetrics METRICS = measure();

    private static FontMetrics measure() {
        BufferedImage image = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = image.createGraphics();
        try {
            return graphics.getFontMetrics(new Font("SansSerif", Font.BOLD, 30));
        } finally {
            graphics.dispose();
        }
    }

    /** The advance width of text in pixels. */
    public int stringWidth(String text) {
        return METRICS.stringWidth(text);
    }

    /** Ascent + descent + leading, in pixels. */
    public int getLineHeight() {
        return METRICS.getAscent() + METRICS.getDescent() + METRICS.getLeading();
    }

    /** No GL context here: only checks the text, draws nothing. */
    public void drawString(String text, float x, float y, float z) throws IOException {
        if (text == null) {
            throw new NullPointerException("text");
        }
    }
}
