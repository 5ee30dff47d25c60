/**
 * Key codes of the select, soft and back keys; they start at the host's codes and the JAD may
 * replace them.
 */
public final class SoftKeys {
   public static short selectKey = -5;
   public static short leftKey = -6;
   public static short rightKey = -7;
   public static short backKey = -8;
}
