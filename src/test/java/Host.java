import javax.microedition.lcdui.Display;

import org.microemu.app.Headless;

/**
 * Starts TwentyOne in MicroEmulator's headless host with a JAD and waits until its canvas is shown
 * with its text field active.
 */
final class Host {
   static GameCanvas start(String jad) throws InterruptedException {
      Headless.main(new String[]{"--rms", "memory", "--appclassloader", "system", "TwentyOne", "--propertiesjad", jad});
      Display display = Display.getDisplay(TwentyOne.instance);
      for (int i = 0; i < 250 && !shown(display); i++) {
         Thread.sleep(20);
      }

      return (GameCanvas) display.getCurrent();
   }

   private static boolean shown(Display display) {
      if (!(display.getCurrent() instanceof GameCanvas)) {
         return false;
      }

      TextInputField field = ((GameCanvas) display.getCurrent()).field;
      return field != null && field.getBuffer().length() > 0;
   }
}
