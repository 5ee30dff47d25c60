/**
 * Keeps the game's shared values in public static fields that other classes read and write
 * directly: screen size, a fixed set of layout measurements and two layout tables, score sums,
 * positions of centred items, cursor and state values. init must run before the centring methods,
 * because it stores the width they subtract from; until then width is 0 and both tables are null.
 * The item coordinates start at -1 until their setters run, and each method only assigns fields,
 * with no checks.
 */
public final class GameState {
   public static int width;
   public static int height;
   public static int active = 0;
   public static int score1;
   public static int score2;
   public static int score3;
   public static int score4;
   public static int subtotal1;
   public static int subtotal2;
   public static int total;
   public static int[][] layoutA;
   public static int[][] layoutB;
   public static int firstX = -1;
   public static int firstY = -1;
   public static int secondX = -1;
   public static int secondY = -1;
   public static int thirdY = -1;
   public static int fourthY = -1;
   public static int gridSize;
   public static int cardWidth;
   public static int cardHeight;
   public static int labelY;
   public static int marginX;
   public static int marginY;
   public static int iconWidth;
   public static int panelWidth;
   public static int panelHeight;
   public static int buttonY;
   public static int footerY;
   public static int[] thresholds = new int[5];
   public static int panelX;
   public static int state;
   public static int cursorX;
   public static int cursorY;
   public static int mode;
   public static int bonus;

   public static void activate(int value) {
      active = 1;
   }

   /**
    * Meant to be called with the screen size; each call replaces both tables with new arrays and
    * resets every measurement to the same fixed values.
    */
   public static void init(int screenWidth, int screenHeight) {
      width = screenWidth;
      height = screenHeight;
      // layoutA's rows are 12, 26, 26, 18, 24 and 27 entries long, and layoutB matches those
      // lengths row for row, so both are indexed in step.
      layoutA = new int[][]{{5, 6, 6, 6, 6, 6, 6, 6, 6, 5, 6, 12}, {6, 6, 6, 6, 6, 6, 6, 6, 3, 5, 6, 3, 9, 6, 6, 6, 6, 6, 6, 6, 6, 7, 11, 7, 7, 6}, {6, 6, 6, 6, 6, 6, 7, 6, 3, 6, 7, 6, 9, 6, 6, 6, 7, 6, 6, 7, 6, 7, 11, 7, 7, 6}, {3, 3, 7, 3, 13, 3, 8, 9, 9, 3, 9, 5, 5, 9, 9, 13, 10, 6}, {6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 4, 4, 4, 4, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6}, {6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 4, 4, 4, 4, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 4, 6}};
      layoutB = new int[][]{{4, 5, 5, 5, 5, 5, 5, 5, 5, 4, 5, 11}, {5, 5, 5, 5, 5, 5, 5, 5, 2, 4, 5, 2, 8, 5, 5, 5, 5, 5, 5, 5, 5, 6, 10, 6, 6, 5}, {5, 5, 5, 5, 5, 5, 5, 5, 2, 5, 5, 5, 9, 5, 5, 5, 5, 5, 5, 6, 5, 6, 10, 6, 6, 5}, {3, 3, 6, 2, 12, 2, 6, 8, 8, 2, 8, 4, 4, 8, 6, 9, 10, 5}, {5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 3, 3, 3, 3, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5}, {5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 3, 3, 3, 3, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 3, 5}};
      gridSize = 5;
      panelX = 148;
      cardWidth = 78;
      cardHeight = 24;
      labelY = 76;
      marginX = 22;
      marginY = 75;
      iconWidth = 67;
      panelWidth = 135;
      panelHeight = 24;
      buttonY = 171;
      footerY = 68;
      thresholds[0] = 140;
      thresholds[1] = 108;
      thresholds[2] = 171;
      thresholds[3] = 79;
      thresholds[4] = 205;
   }

   /**
    * The array needs at least five entries, or an ArrayIndexOutOfBoundsException is thrown before
    * any sum is updated. The sums are running totals of the first three scores only: scores {3, 4,
    * 5, ...} give subtotal1 3, subtotal2 7 and total 12.
    */
   public static void setScores(int[] scores) {
      score1 = scores[0];
      score2 = scores[1];
      score3 = scores[2];
      score4 = scores[4];
      subtotal1 = score1;
      subtotal2 = score1 + score2;
      total = subtotal2 + score3;
   }

   /**
    * Centres an item horizontally with integer division: on a 176-pixel screen a 100-pixel item
    * gets x = 38, and an item wider than the screen gets a negative x.
    */
   public static void centerFirstX(int itemWidth) {
      firstX = (width - itemWidth) / 2;
   }

   public static void setFirstY(int y) {
      firstY = y;
   }

   public static void centerSecondX(int itemWidth) {
      secondX = (width - itemWidth) / 2;
   }

   public static void setSecondY(int y) {
      secondY = y;
   }

   public static void setThirdY(int y) {
      thirdY = y;
   }

   public static void setFourthY(int y) {
      fourthY = y;
   }

   public static void setCursor(int x, int y) {
      cursorX = x;
      cursorY = y;
   }

   public static void setBonus(int kind, int value) {
      mode = 2;
      bonus = value;
   }

   public static void setState(int value) {
      state = value;
   }
}
