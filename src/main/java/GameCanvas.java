import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The MIDlet's screen: it paints through textRenderer into an off-screen image.
 */
public final class GameCanvas extends Canvas {
   public boolean reverseSoftkeys = false;
   public int fontHeight;
   public TextRenderer textRenderer;
   private TwentyOne midlet;
   private Image screen;

   public GameCanvas(TwentyOne midlet) {
      this.midlet = midlet;
      GameState.init(this.getWidth(), this.getHeight());
      Font font = Font.getDefaultFont();
      this.fontHeight = font.getHeight();
      this.screen = Image.createImage(GameState.width, GameState.height);
      this.textRenderer = new TextRenderer(this.screen, font);
   }

   protected final void paint(Graphics g) {
      Graphics screenGraphics = this.screen.getGraphics();
      screenGraphics.setColor(0xFFFFFF);
      screenGraphics.fillRect(0, 0, GameState.width, GameState.height);
      g.drawImage(this.screen, 0, 0, Graphics.TOP | Graphics.LEFT);
   }
}
