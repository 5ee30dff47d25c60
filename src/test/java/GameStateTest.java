/*
 * Checks GameState's running score sums and its centring of items on the width given to init.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GameStateTest {
   @Test
   public void scoresRunCumulativelyAndItemsCenterOnTheWidth() {
      GameState.setScores(new int[]{3, 4, 5, 100, 7});
      assertEquals(3, GameState.subtotal1);
      assertEquals(7, GameState.subtotal2);
      assertEquals(12, GameState.total);
      GameState.init(176, 176);
      // Width 176, item 77: (176 − 77) / 2 = 49.5, expected truncated to 49.
      GameState.centerFirstX(77);
      assertEquals(49, GameState.firstX);
      GameState.centerSecondX(200);
      assertEquals(-12, GameState.secondX);
   }
}
