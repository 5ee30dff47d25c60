import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The MIDlet's screen: it owns the text field and the key sound, hands keys to the field with a
 * sound for each, ticks the field every 200 ms and paints it through textRenderer into an
 * off-screen image.
 */
public final class GameCanvas extends Canvas {
   public boolean reverseSoftkeys = false;
   public int fontHeight;
   public TextRenderer textRenderer;
   private TwentyOne midlet;
   private Image screen;
   TextInputField field;
   private boolean editing = true;
   private Timer timer;
   SoundPlayer sound = new SoundPlayer();

   public GameCanvas(TwentyOne midlet) {
      this.midlet = midlet;
      GameState.init(this.getWidth(), this.getHeight());
      Font font = Font.getDefaultFont();
      this.fontHeight = font.getHeight();
      this.screen = Image.createImage(GameState.width, GameState.height);
      this.textRenderer = new TextRenderer(this.screen, font);
      // Level 50: SoundPlayer takes 40 off the volume.
      this.sound.volume = 90;
   }

   protected final void showNotify() {
      // Built here rather than in the constructor: TwentyOne sets the language only after it has
      // built the canvas.
      if (this.field == null) {
         this.field = new TextInputField(this, this.screen.getGraphics(), Language.title, 0, 0, GameState.width, this.fontHeight, 0);
         this.field.activate();
      }

      this.timer = new Timer();
      this.timer.schedule(new TimerTask() {
         public void run() {
            GameCanvas.this.tick();
         }
      }, 200L, 200L);
   }

   protected final void hideNotify() {
      this.timer.cancel();
   }

   final synchronized void tick() {
      this.field.tick();
      this.repaint();
   }

   protected final synchronized void keyPressed(int keyCode) {
      if (this.reverseSoftkeys) {
         if (keyCode == SoftKeys.leftKey) {
            keyCode = SoftKeys.rightKey;
         } else if (keyCode == SoftKeys.rightKey) {
            keyCode = SoftKeys.leftKey;
         }
      }

      if (keyCode == SoftKeys.leftKey) {
         this.timer.cancel();
         this.sound.dispose();
         this.midlet.exit();
         return;
      }

      if (!this.editing) {
         return;
      }

      if (keyCode == SoftKeys.selectKey) {
         this.field.deactivate();
         this.editing = false;
      } else {
         // Each key starts a new commit: onKey arms it only on the first key after a reset.
         this.field.reset();
         this.field.onKey(keyCode);
         this.sound.load("/key.mid", 0);
         this.sound.play();
      }

      this.repaint();
   }

   protected final void paint(Graphics g) {
      Graphics screenGraphics = this.screen.getGraphics();
      screenGraphics.setColor(0xFFFFFF);
      screenGraphics.fillRect(0, 0, GameState.width, GameState.height);
      this.field.paint(true);
      g.drawImage(this.screen, 0, 0, Graphics.TOP | Graphics.LEFT);
   }
}
