/**
 * Base for a text entry field that draws a label and then editable text; subclasses supply the
 * text buffer, key handling, timing and painting. setPosition puts the label point and the text
 * point on the same spot, which a subclass can take as the sign that the text offset has not been
 * measured yet.
 */
public abstract class TextFieldBase {
   protected int posX = 0;
   protected int posY = 0;
   protected int lastX = 0;
   protected int lastY = 0;
   protected boolean dirty = false;
   protected boolean drawPending = true;
   protected StringBuffer label;
   /**
    * Two tables of 30 keys each, lowercase first and uppercase second, indexed by shift state and
    * key number. Each key's characters are cycled in order, e.g. key 3 holds 'r' then '1'.
    */
   protected char[][][] keyMap = new char[][][]{{{'q', '!'}, {'w'}, {'e'}, {'r', '1'}, {'t', '2'}, {'y', '3'}, {'u', '*'}, {'i', '/'}, {'o'}, {'p', '?'}, {'a'}, {'s', '('}, {'d', ')'}, {'f', '4'}, {'g', '5'}, {'h', '6'}, {'j', '#'}, {'k', '+'}, {'l', '-'}, {'z'}, {'x'}, {'c'}, {'v', '7'}, {'b', '8'}, {'n', '9'}, {'m', '0'}, {','}, {'.', ':'}, {'\''}, {' ', '%', '$'}}, {{'Q', '!'}, {'W'}, {'E'}, {'R', '1'}, {'T', '2'}, {'Y', '3'}, {'U', '*'}, {'I', '/'}, {'O'}, {'P', '?'}, {'A'}, {'S', '('}, {'D', ')'}, {'F', '4'}, {'G', '5'}, {'H', '6'}, {'J', '#'}, {'K', '+'}, {'L', '-'}, {'Z'}, {'X'}, {'C'}, {'V', '7'}, {'B', '8'}, {'N', '9'}, {'M', '0'}, {','}, {'.', ':'}, {'\''}, {' ', '%', '$'}}};

   public final void markDrawn(boolean drawn) {
      this.drawPending = false;
   }

   public final void setPosition(int x, int y) {
      this.posX = x;
      this.posY = y;
      this.lastX = x;
      this.lastY = y;
   }

   protected abstract void setText(String text);

   protected abstract StringBuffer getBuffer();

   protected abstract void activate();

   protected abstract void deactivate();

   protected abstract void tick();

   protected abstract void onKey(int keyCode);

   protected abstract void reset();

   protected abstract void paint(boolean focused);
}
