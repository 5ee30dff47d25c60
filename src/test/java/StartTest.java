import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {
   @Test
   public void jadPropertiesLandInTheConfigAndTheCanvasIsShown() throws Exception {
      // start.jad lacks Glu-Idle-Threshold, has malformed Glu-Canvas-Variance, Glu-Use-Double-Buffer
      // and Glu-Back-Key-Code, and every other value differs from its default.
      GameCanvas canvas = Host.start("src/test/resources/start.jad");
      assertEquals(0, GameConfig.canvasVariance);
      assertEquals(1500, GameConfig.idleThreshold);
      assertTrue(GameConfig.doubleBuffer);
      assertTrue(GameConfig.ignoreNotify);
      assertFalse(GameConfig.wapPush);
      assertEquals("http://localhost/more", GameConfig.upsellUrl);
      assertEquals("es", GameConfig.locale);
      assertFalse(GameConfig.soundPrefetch || GameConfig.soundStop || GameConfig.soundDeallocate || GameConfig.soundClose || GameConfig.soundCreatePlayerEveryTime || GameConfig.soundLoop);
      // The key codes share one try: those before the malformed one are read, back keeps -8.
      assertEquals(-20, SoftKeys.selectKey);
      assertEquals(-22, SoftKeys.rightKey);
      assertEquals(-8, SoftKeys.backKey);
      assertTrue(canvas.reverseSoftkeys);
      assertEquals("Nombre:  ", canvas.field.label.toString());
      assertEquals(canvas.getWidth(), GameState.width);
      assertEquals(canvas.getHeight(), GameState.height);
      TwentyOne.instance.exit();
   }
}
