/*
 * Tests SoundPlayer against the host's real players and against a proxy Player that logs each
 * call. The GameConfig sound switches are static and shared across tests, so tests that depend on
 * them set them first.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.microedition.media.Player;

import org.junit.Test;

public class SoundPlayerTest {
   private final List<String> calls = new ArrayList<String>();
   private int state = Player.PREFETCHED;

   /**
    * A Player that records the names of the calls it gets and reports the state the test sets.
    */
   private Player recordingPlayer() {
      // Records every method name in order; int-returning calls such as getState return the state
      // field, long-returning ones 0, and all others null.
      return (Player) Proxy.newProxyInstance(Player.class.getClassLoader(), new Class<?>[]{Player.class}, (proxy, method, args) -> {
         this.calls.add(method.getName());
         if (method.getReturnType() == int.class) {
            return this.state;
         }

         return method.getReturnType() == long.class ? Long.valueOf(0L) : null;
      });
   }

   @Test
   public void typedKeyPlaysTheBundledMidiSoundToItsEnd() throws Exception {
      GameCanvas canvas = Host.start("src/main/resources/TwentyOne.jad");
      canvas.keyPressed('w');
      Player player = canvas.sound.player;
      assertNotNull(player);
      // The host's MIDI player closes itself at the end of its media; one that could not open a
      // line, or was never started, does not get there.
      for (int i = 0; i < 150 && player.getState() != Player.CLOSED; i++) {
         Thread.sleep(20);
      }

      assertEquals(Player.CLOSED, player.getState());
      TwentyOne.instance.exit();
   }

   @Test
   public void endOfMediaReplaysTheLoadedCount() {
      // With a player per play switched off, the test expects the injected proxy to stay the
      // player that load and playerUpdate use.
      GameConfig.soundCreatePlayerEveryTime = false;
      SoundPlayer sound = new SoundPlayer();
      sound.player = this.recordingPlayer();
      // Count 2 allows two replays, so the third endOfMedia starts nothing.
      sound.load("/key.mid", 2);
      for (int i = 0; i < 3; i++) {
         sound.playerUpdate(sound.player, "endOfMedia", null);
      }

      assertEquals(2, Collections.frequency(this.calls, "start"));
      this.calls.clear();
      // A count of -1 replays on every endOfMedia: three events, three starts.
      sound.load("/key.mid", -1);
      for (int i = 0; i < 3; i++) {
         sound.playerUpdate(sound.player, "endOfMedia", null);
      }

      assertEquals(3, Collections.frequency(this.calls, "start"));
      this.calls.clear();
      // While the player reports STARTED, an endOfMedia event does not start it again.
      this.state = Player.STARTED;
      sound.playerUpdate(sound.player, "endOfMedia", null);
      assertEquals(0, Collections.frequency(this.calls, "start"));
   }

   @Test
   public void releaseFollowsTheStopDeallocateAndCloseSwitches() {
      SoundPlayer sound = new SoundPlayer();
      GameConfig.soundStop = true;
      GameConfig.soundDeallocate = false;
      GameConfig.soundClose = true;
      sound.player = this.recordingPlayer();
      // Stop and close run in that order, deallocate is skipped, and the reference is cleared.
      sound.release();
      assertEquals(Arrays.asList("stop", "close"), this.calls);
      assertNull(sound.player);
      this.calls.clear();
      GameConfig.soundStop = false;
      GameConfig.soundDeallocate = true;
      GameConfig.soundClose = false;
      // Only deallocate runs with stop and close off.
      sound.player = this.recordingPlayer();
      sound.release();
      assertEquals(Arrays.asList("deallocate"), this.calls);
   }

   @Test
   public void aWavSoundPlaysThoughItsPlayerHasNoVolumeControl() {
      SoundPlayer sound = new SoundPlayer();
      sound.volume = 90;
      // Volume 90 is set, yet the test expects play to give a player for a WAV file.
      sound.load("/silence.wav", 0);
      sound.play();
      assertNotNull(sound.player);
   }

   @Test
   public void nothingPlaysAfterDispose() {
      SoundPlayer sound = new SoundPlayer();
      sound.volume = 90;
      sound.load("/key.mid", 0);
      sound.play();
      assertNotNull(sound.player);
      // Dispose drops the player, and a later play does not create a new one.
      sound.dispose();
      assertNull(sound.player);
      sound.play();
      assertNull(sound.player);
   }
}
