/**
 * The texts the canvas shows, in each language: 0 en, 1 es, 2 ptbr.
 */
public final class Language {
   private static final String[] titles = new String[]{"Name", "Nombre", "Nome"};
   public static String title = titles[0];

   public static void setLanguage(int language) {
      title = titles[language];
   }
}
