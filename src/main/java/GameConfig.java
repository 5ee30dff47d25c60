/**
 * Settings read from the JAD by TwentyOne before the canvas is built.
 */
public final class GameConfig {
   public static boolean softkeyReverse;
   public static int canvasVariance;
   public static boolean doubleBuffer;
   public static boolean ignoreNotify;
   public static int idleThreshold;
   public static boolean wapPush;
   public static String upsellUrl;
   public static String wapMenu;
   public static String wapText;
   public static String locale;
   public static boolean soundPrefetch;
   public static boolean soundStop;
   public static boolean soundDeallocate;
   public static boolean soundClose;
   public static boolean soundCreatePlayerEveryTime;
   public static boolean soundLoop;

   /**
    * Only "true" and "false" parse; null or any other text throws, so the caller's catch picks the
    * default.
    */
   public static boolean parseBool(String value) {
      if (value.equals("true")) {
         return true;
      }

      if (value.equals("false")) {
         return false;
      }

      throw new IllegalArgumentException(value);
   }
}
