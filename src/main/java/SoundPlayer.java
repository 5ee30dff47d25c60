/*
 * Plays one sound resource through the MIDP media API, with each stage switched on or off by
 * GameConfig flags. load only records the resource name and loop count. play builds a fresh Player
 * from the resource, realizes and configures it, applies the stored volume and starts it. When
 * looping is on, the object also listens to its own player and restarts playback at end of media
 * while the loop count allows. createPlayer releases the previous player first, so the object
 * holds at most one player at a time.
 */
import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.VolumeControl;

public final class SoundPlayer implements PlayerListener {
   Player player;
   private VolumeControl volumeControl;
   private boolean infiniteLoop = false;
   private String fileName;
   private int loopCount;
   int volume;
   private byte[] data = null;

   /**
    * Leaves any current player alone, and the new name takes effect at the next play. Passing -1
    * as loops marks endless play, but only when looping is on.
    */
   public final void load(String name, int loops) {
      this.fileName = name;
      this.loopCount = loops;
      if (GameConfig.soundLoop) {
         this.infiniteLoop = loops == -1;
      }

      this.data = null;
   }

   /**
    * The media type comes from the name's last three letters, so "music.mid" gives audio/midi. Any
    * other ending, a missing resource or an exception leaves player null, and play checks for that
    * before going on.
    */
   private void createPlayer() {
      try {
         this.release();
         InputStream stream = this.getClass().getResourceAsStream(this.fileName);
         String extension = this.fileName.substring(this.fileName.length() - 3);
         if (extension.equals("wav")) {
            this.player = Manager.createPlayer(stream, "audio/x-wav");
            return;
         }

         if (extension.equals("mid")) {
            this.player = Manager.createPlayer(stream, "audio/midi");
            return;
         }
      } catch (Exception e) {
      }

   }

   /**
    * Any failure here releases the player and leaves the field null.
    */
   private void setupPlayer() {
      try {
         if (GameConfig.soundLoop) {
            this.player.addPlayerListener(this);
         }

         this.player.realize();
         this.volumeControl = (VolumeControl)this.player.getControl("VolumeControl");
         if (GameConfig.soundPrefetch) {
            this.player.prefetch();
         }

         if (GameConfig.soundLoop) {
            if (this.infiniteLoop) {
               this.player.setLoopCount(-1);
               return;
            }

            this.player.setLoopCount(1);
            return;
         }

         this.player.setLoopCount(1);
      } catch (Exception e) {
         this.release();
         System.out.println("can't setup the player");
      }

   }

   private void applyVolume() {
      // Levels are offset by 40 and capped at 100: volume 90 sets 50, and 145 sets 100. A failed
      // setup leaves no player, and a player may have no volume control: then nothing is set.
      if (this.player == null || this.volumeControl == null) {
         return;
      }

      if (this.volume == 0) {
         this.volumeControl.setMute(true);
      } else {
         this.volumeControl.setMute(false);
         if (this.volume - 40 > 100) {
            this.volumeControl.setLevel(100);
         } else {
            this.volumeControl.setLevel(this.volume - 40);
         }
      }
   }

   public final void release() {
      if (this.player != null) {
         try {
            if (GameConfig.soundStop) {
               this.player.stop();
            }
         } catch (Exception e) {
         }

         try {
            if (GameConfig.soundDeallocate) {
               this.player.deallocate();
            }
         } catch (Exception e) {
         }

         if (GameConfig.soundClose) {
            this.player.close();
         }

         this.player = null;
      }

   }

   /**
    * With soundCreatePlayerEveryTime set, startPlayback builds another player, releasing the one
    * made here before starting.
    */
   public final void play() {
      this.createPlayer();
      if (this.player != null) {
         this.setupPlayer();
         this.applyVolume();
         this.startPlayback();
      }

   }

   private void startPlayback() {
      if (!GameConfig.soundCreatePlayerEveryTime) {
         try {
            this.player.start();
         } catch (Exception e) {
         }

      } else {
         this.createPlayer();
         if (this.player != null) {
            this.setupPlayer();
            this.applyVolume();

            try {
               this.player.start();
            } catch (Exception e) {
            }

         }
      }
   }

   /**
    * Registered only when soundLoop is set. For load(name, 2), end of media restarts playback
    * twice and stops once loopCount reaches 0. With -1 the count goes to -2, -3 and on, never 0,
    * so playback keeps restarting. The PREFETCHED check skips the restart once the player has been
    * deallocated or closed.
    */
   public final void playerUpdate(Player source, String event, Object eventData) {
      if (event.equals(PlayerListener.END_OF_MEDIA)) {
         if (this.loopCount == 0 || source.getState() != Player.PREFETCHED) {
            return;
         }

         --this.loopCount;

         try {
            source.setMediaTime(0L);
         } catch (Exception e) {
         }

         this.startPlayback();
      }

   }

   /**
    * After dispose, play finds no name, the resulting exception is caught in createPlayer, and
    * nothing sounds until load runs again.
    */
   public final void dispose() {
      this.release();
      this.fileName = null;
   }
}
