/*
 * Implements the text field as a multi-tap entry box of at most 8 characters. While editing, the
 * buffer's last character is a slot: a '_' placeholder for the next character, or the character
 * being picked. onKey maps a typed character code to a key index, and selectKey cycles that key's
 * characters into the slot. tick counts two timers down, and once pendingFlush is set and a timer
 * reaches 0, appendChar commits the slot and opens a new '_'. activate must run before typing so
 * there is a slot to replace.
 */
import javax.microedition.lcdui.Graphics;

final class TextInputField extends TextFieldBase {
   private GameCanvas owner;
   private Graphics graphics;
   private int cursorTimerA = 0;
   private int cursorTimerB = 0;
   private int commitDelay = 0;
   /**
    * Key of the most recent selectKey call, reused by appendChar when it commits.
    */
   private int lastKeyIndex = 0;
   private int maxWidth = 0;
   private int mode = 0;
   /**
    * Counts the '_' placeholder too, so the buffer never exceeds 8 characters in all.
    */
   private int maxLength = 0;
   private boolean started = false;
   private boolean shifted = false;
   private boolean pendingFlush = false;
   private boolean caretOn = false;
   private StringBuffer buffer;
   /**
    * Character in the slot; '_' means the slot is empty, so selectKey starts the key's cycle from
    * its first character.
    */
   private char currentChar = '_';

   /**
    * The field starts at (0, 0) in mode 2, where keys cycle, with maxWidth 800 or the canvas width
    * if that is smaller. The label is the title followed by ':' and two spaces, e.g. "Name:  ".
    */
   public TextInputField(GameCanvas owner, Graphics graphics, String title, int x, int y, int width, int height, int style) {
      super();
      this.owner = owner;
      this.graphics = graphics;
      this.mode = 2;
      this.setPosition(0, 0);
      this.maxLength = 8;
      this.maxWidth = 800;
      if (this.maxWidth > this.owner.getWidth()) {
         this.maxWidth = this.owner.getWidth();
      }

      this.label = new StringBuffer(title + ":" + "  ");
      this.commitDelay = 1000;
      this.cursorTimerA = this.commitDelay;
      this.cursorTimerB = this.commitDelay;
      this.caretOn = true;
      this.buffer = new StringBuffer();
   }

   /**
    * Each call takes 200 off both timers. Timers reach exactly 0 only because commitDelay 1000 is
    * a multiple of 200, after five ticks. With 900 they would go to -100, and no flush would ever
    * happen.
    */
   public final void tick() {
      if (this.caretOn) {
         if (this.cursorTimerA > 0) {
            this.cursorTimerA -= 200;
         }

         if (this.cursorTimerB > 0) {
            this.cursorTimerB -= 200;
         }

         if (this.cursorTimerA == 0 && this.pendingFlush) {
            this.appendChar(this.currentChar);
            this.pendingFlush = false;
            return;
         }

         if (this.cursorTimerB == 0 && this.pendingFlush) {
            this.appendChar(this.currentChar);
            this.pendingFlush = false;
            return;
         }
      }

   }

   public final void setText(String text) {
      if (this.buffer.length() > 0) {
         this.buffer.delete(0, this.buffer.length());
      }

      this.buffer.append(text);
   }

   public final StringBuffer getBuffer() {
      return this.buffer;
   }

   /**
    * Only the first positive key code after construction or reset arms pendingFlush and restarts
    * both timers; after a commit, later keys only change the slot until reset runs.
    */
   public final void onKey(int keyCode) {
      if (!this.started && keyCode > 0) {
         this.started = true;
         this.pendingFlush = true;
         this.cursorTimerA = this.commitDelay;
         this.cursorTimerB = this.commitDelay;
      }

      // Cases are character codes: a letter in either case, or the symbol or digit paired with it,
      // picks the same key, so 'r', 'R' and '1' (114, 82, 49) all select key 3. Code 35 ('#')
      // toggles shift and cancels a pending commit.
      switch(keyCode) {
      case 32:
         this.selectKey(29);
         return;
      case 33:
      case 81:
      case 113:
         this.selectKey(0);
         return;
      case 34:
      case 87:
      case 119:
         this.selectKey(1);
         return;
      case 35:
         this.shifted = !this.shifted;
         this.pendingFlush = false;
         return;
      case 38:
      case 69:
      case 101:
         this.selectKey(2);
         return;
      case 39:
      case 96:
      case 180:
      case 199:
      case 231:
         this.selectKey(28);
         return;
      case 40:
      case 83:
      case 115:
         this.selectKey(11);
         return;
      case 41:
      case 68:
      case 100:
         this.selectKey(12);
         return;
      case 42:
      case 85:
      case 117:
         this.selectKey(6);
         return;
      case 43:
      case 75:
      case 107:
         this.selectKey(17);
         return;
      case 44:
      case 59:
         this.selectKey(26);
         return;
      case 45:
      case 76:
      case 108:
         this.selectKey(18);
         return;
      case 46:
      case 58:
         this.selectKey(27);
         return;
      case 47:
      case 73:
      case 105:
         this.selectKey(7);
         return;
      case 48:
      case 77:
      case 109:
         this.selectKey(25);
         return;
      case 49:
      case 82:
      case 114:
         this.selectKey(3);
         return;
      case 50:
      case 84:
      case 116:
         this.selectKey(4);
         return;
      case 51:
      case 89:
      case 121:
         this.selectKey(5);
         return;
      case 52:
      case 70:
      case 102:
         this.selectKey(13);
         return;
      case 53:
      case 71:
      case 103:
         this.selectKey(14);
         return;
      case 54:
      case 72:
      case 104:
         this.selectKey(15);
         return;
      case 55:
      case 86:
      case 118:
         this.selectKey(22);
         return;
      case 56:
      case 66:
      case 98:
         this.selectKey(23);
         return;
      case 57:
      case 78:
      case 110:
         this.selectKey(24);
         return;
      case 61:
      case 79:
      case 111:
         this.selectKey(8);
         return;
      case 63:
      case 80:
      case 112:
         this.selectKey(9);
         return;
      case 64:
      case 65:
      case 97:
         this.selectKey(10);
         return;
      case 67:
      case 99:
         this.selectKey(21);
         return;
      case 74:
      case 106:
         this.selectKey(16);
         return;
      case 88:
      case 120:
         this.selectKey(20);
         return;
      case 90:
      case 122:
         this.selectKey(19);
         return;
      default:
         // Removes one character and keeps a '_' slot: "abc_" becomes "ab_". A full "abcdefgh" has
         // no placeholder, so only its last letter turns into '_', giving "abcdefg_". A lone "_"
         // stays as it is.
         if (keyCode == SoftKeys.rightKey || keyCode == SoftKeys.backKey) {
            if (this.buffer.length() > 1 && (this.buffer.length() != this.maxLength || this.buffer.charAt(this.buffer.length() - 1) == '_')) {
               int last = this.buffer.length() - 1;
               this.buffer.deleteCharAt(last);
            }

            this.currentChar = '_';
            this.replaceLastChar(this.currentChar);
         }

      }
   }

   /**
    * Lets the next key press rearm pendingFlush; only timer B is restored here.
    */
   public final void reset() {
      this.started = false;
      this.cursorTimerB = this.commitDelay;
   }

   // cycles through the characters bound to the key, or takes its last one outside multi-tap mode
   private void selectKey(int keyIndex) {
      int index = 0;
      int caseIndex = this.shifted ? 1 : 0;
      this.lastKeyIndex = keyIndex;
      char selected = this.keyMap[caseIndex][keyIndex][0];
      if (this.mode == 2) {
         index = 0;

         while(true) {
            if (index >= this.keyMap[caseIndex][keyIndex].length) {
               break;
            }

            // Pressing 'r' on an empty slot gives 'r', since '_' matches nothing. Pressing again
            // finds 'r' at 0 and gives '1'. Once more, '1' is last and wraps back to 'r'.
            if (this.currentChar == this.keyMap[caseIndex][keyIndex][index]) {
               if (index == this.keyMap[caseIndex][keyIndex].length - 1) {
                  selected = this.keyMap[caseIndex][keyIndex][0];
               } else {
                  selected = this.keyMap[caseIndex][keyIndex][index + 1];
               }
            }

            ++index;
         }
      } else {
         selected = this.keyMap[caseIndex][keyIndex][this.keyMap[caseIndex][keyIndex].length - 1];
      }

      this.currentChar = selected;
      this.replaceLastChar(this.currentChar);
   }

   public final void activate() {
      this.caretOn = true;
      this.currentChar = '_';
      this.appendChar(this.currentChar);
   }

   /**
    * Expects a non-empty buffer, as activate leaves one. Clearing caretOn also stops tick from
    * counting down or committing.
    */
   public final void deactivate() {
      if (this.buffer.charAt(this.buffer.length() - 1) == '_') {
         int last;
         if (this.buffer.length() - 1 < 0) {
            last = 0;
         } else {
            last = this.buffer.length() - 1;
         }

         this.buffer.deleteCharAt(last);
      }

      this.caretOn = false;
   }

   /**
    * The placeholder goes in only while the buffer is below maxLength: with 7 characters it grows
    * to 8, and with 8 nothing is added and the last character stays as the slot.
    */
   private void appendChar(char c) {
      if (this.buffer.length() < this.maxLength) {
         if (this.started) {
            int caseIndex = this.shifted ? 1 : 0;
            this.currentChar = this.keyMap[caseIndex][this.lastKeyIndex].length < 2 ? this.keyMap[caseIndex][this.lastKeyIndex][0] : this.keyMap[caseIndex][this.lastKeyIndex][this.keyMap[caseIndex][this.lastKeyIndex].length - 2];
            this.selectKey(this.lastKeyIndex);
         }

         this.currentChar = '_';
         this.buffer.append('_');
      }

   }

   /**
    * Needs at least one character: on an empty buffer index 0 is used and deleteCharAt throws,
    * which is why activate places a slot first.
    */
   private void replaceLastChar(char c) {
      int last;
      if (this.buffer.length() - 1 < 0) {
         last = 0;
      } else {
         last = this.buffer.length() - 1;
      }

      this.buffer.deleteCharAt(last);
      this.buffer.append(c);
   }

   /**
    * The label is drawn while drawPending holds, until markDrawn clears it. The text offset is
    * measured only while lastX and lastY still equal the label point. So after setPosition, the
    * first paint places the text just right of the label, and later paints keep that spot.
    */
   public final void paint(boolean focused) {
      if (this.drawPending) {
         this.owner.textRenderer.drawText(this.label, this.posX, this.posY, 100, 20);
         this.owner.textRenderer.flush();
         if (this.posX == this.lastX && this.posY == this.lastY) {
            this.lastX = this.posX + this.owner.textRenderer.measureWidth();
            this.lastY = this.posY;
         }
      }

      this.owner.textRenderer.drawText(this.buffer, this.lastX, this.lastY, this.maxWidth, this.owner.fontHeight);
      this.owner.textRenderer.flush();
   }
}
