/*
 * Drives a GameCanvas started in the headless host by calling its key, tick and paint methods
 * directly, then checks the field's buffer and the painted pixels. Calling hideNotify stops the
 * host's 200 ms timer, so only the test's own ticks advance the field.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

import org.junit.After;
import org.junit.Test;

public class KeysTest {
   private GameCanvas canvas;

   /**
    * Exits only if a MIDlet is still running; the tests that exit it leave TwentyOne.instance
    * null.
    */
   @After
   public void exit() {
      if (TwentyOne.instance != null) {
         TwentyOne.instance.exit();
      }
   }

   private String text() {
      return this.canvas.field.getBuffer().toString();
   }

   private void type(String keys) {
      for (int i = 0; i < keys.length(); i++) {
         this.canvas.keyPressed(keys.charAt(i));
      }
   }

   private void ticks(int count) {
      for (int i = 0; i < count; i++) {
         this.canvas.tick();
      }
   }

   /**
    * True on any black pixel, alpha masked off, in columns from to to-1 of the top fontHeight
    * rows; rows step by the 176-pixel width.
    */
   private boolean dark(int[] pixels, int from, int to) {
      for (int x = from; x < to; x++) {
         for (int y = 0; y < this.canvas.fontHeight; y++) {
            if ((pixels[y * 176 + x] & 0xFFFFFF) == 0) {
               return true;
            }
         }
      }

      return false;
   }

   @Test
   public void typedKeyCommitsAboutASecondLaterAndIsDrawnAfterTheLabel() throws Exception {
      this.canvas = Host.start("src/main/resources/TwentyOne.jad");
      this.canvas.keyPressed('w');
      // After 600 ms the key is still shown uncommitted; the loop then waits up to 150 × 20 ms = 3
      // s for the commit and its placeholder.
      Thread.sleep(600);
      assertEquals("w", this.text());
      for (int i = 0; i < 150 && !this.text().equals("w_"); i++) {
         Thread.sleep(20);
      }

      assertEquals("w_", this.text());
      Image shown = Image.createImage(176, 176);
      this.canvas.paint(shown.getGraphics());
      int[] pixels = new int[176 * 176];
      shown.getRGB(pixels, 0, 176, 0, 0, 176, 176);
      // Black pixels must lie under the label, within the 20 pixels after it where the w is drawn,
      // and nowhere further right.
      int labelWidth = Font.getDefaultFont().stringWidth("Name:  ");
      assertTrue(this.dark(pixels, 0, labelWidth));
      assertTrue(this.dark(pixels, labelWidth, labelWidth + 20));
      assertFalse(this.dark(pixels, labelWidth + 20, 176));
   }

   @Test
   public void fieldRulesForCyclingCaseEraseAndSelect() throws Exception {
      this.canvas = Host.start("src/main/resources/TwentyOne.jad");
      // Without the host's timer only the test's own ticks count.
      this.canvas.hideNotify();
      this.type("   ");
      assertEquals("$", this.text());
      this.type("#a");
      this.ticks(5);
      assertEquals("A_", this.text());
      // A commit keeps the key's last character: 'r' shows r and commits '1'.
      this.type("#r");
      assertEquals("Ar", this.text());
      this.ticks(5);
      assertEquals("A1_", this.text());
      // The right soft key removes the last committed character; the placeholder stays at the end.
      this.canvas.keyPressed(SoftKeys.rightKey);
      assertEquals("A_", this.text());
      // At full length nothing is removed: the last character turns into the placeholder.
      for (int i = 0; i < 7; i++) {
         this.type("w");
         this.ticks(5);
      }

      assertEquals("Awwwwwww", this.text());
      this.canvas.keyPressed(SoftKeys.backKey);
      assertEquals("Awwwwww_", this.text());
      // Select drops the placeholder, and after it GameCanvas ignores every key but the left soft
      // key.
      this.canvas.keyPressed(SoftKeys.selectKey);
      assertEquals("Awwwwww", this.text());
      this.type("e");
      assertEquals("Awwwwww", this.text());
   }

   @Test
   public void reverseSwapsTheSoftKeys() throws Exception {
      // start.jad sets reverse, with the left soft key -21 and the right -22.
      this.canvas = Host.start("src/test/resources/start.jad");
      this.canvas.hideNotify();
      this.type("ww");
      this.ticks(5);
      assertEquals("w_", this.text());
      // With reverse set, -21 is mapped to the right key and erases, while -22 is mapped to the
      // left key and exits.
      this.canvas.keyPressed(-21);
      assertEquals("_", this.text());
      this.canvas.keyPressed(-22);
      assertNull(TwentyOne.instance);
   }

   @Test
   public void leftSoftKeyEndsTheMidlet() throws Exception {
      this.canvas = Host.start("src/main/resources/TwentyOne.jad");
      // -6 is the default leftKey in SoftKeys.
      this.canvas.keyPressed(-6);
      assertNull(TwentyOne.instance);
   }
}
