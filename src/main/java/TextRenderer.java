import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Draws text into the canvas's off-screen image: drawText takes the text and its box, flush draws
 * it there with the canvas's font.
 */
public final class TextRenderer {
   private Image target;
   private Font font;
   private StringBuffer text;
   private int x;
   private int y;
   private int width;
   private int height;
   private int lastWidth = 0;

   public TextRenderer(Image target, Font font) {
      this.target = target;
      this.font = font;
   }

   public final void drawText(StringBuffer text, int x, int y, int width, int height) {
      this.text = text;
      this.x = x;
      this.y = y;
      this.width = width;
      this.height = height;
   }

   public final void flush() {
      String line = this.text.toString();
      Graphics g = this.target.getGraphics();
      g.setFont(this.font);
      g.setColor(0x000000);
      g.setClip(this.x, this.y, this.width, this.height);
      g.drawString(line, this.x, this.y, Graphics.TOP | Graphics.LEFT);
      this.lastWidth = this.font.stringWidth(line);
   }

   /**
    * The pixel width of the text last flushed.
    */
   public final int measureWidth() {
      return this.lastWidth;
   }
}
