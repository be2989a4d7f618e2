/*
 * Static helpers for swapping byte order, checking bounds, rethrowing any Throwable unchecked and
 * comparing byte ranges.
 */
package buffer;

import java.nio.charset.Charset;

final class Util {
  public static final Charset UTF_8 = Charset.forName("UTF-8");

  /**
   * Reverses all four bytes: 0x11223344 becomes 0x44332211.
   */
  public static int reverseBytes(int i) {
    return ((i & 0xff) << 24)
        | ((i & 0xff00) << 8)
        | ((i & 0xff0000) >>> 8)
        | ((i & 0xff000000) >>> 24);
  }

  public static short reverseShort(short s) {
    int i = s & 0xffff;
    return (short) (((i & 0x00ff) << 8) | ((i & 0xff00) >>> 8));
  }

  public static void checkOffsetAndCount(long arrayLength, long offset, long count) {
    // (offset | count) is negative when either value is negative. Writing arrayLength - offset <
    // count avoids the overflow that offset + count could cause.
    if ((offset | count) < 0 || offset > arrayLength || arrayLength - offset < count) {
      throw new ArrayIndexOutOfBoundsException(
          String.format("size=%s offset=%s byteCount=%s", arrayLength, offset, count));
    }
  }

  public static void sneakyRethrow(Throwable t) {
    // Passing Error as the type argument lets checked exceptions escape without a throws clause;
    // the cast is erased, so no ClassCastException occurs.
    Util.<Error>sneakyThrow(t);
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> void sneakyThrow(Throwable t) throws T {
    throw (T) t;
  }

  public static boolean arrayRangeEquals(
      byte[] a, int aOffset, byte[] b, int bOffset, int byteCount) {
    for (int i = 0; i < byteCount; i++) {
      // No bounds are checked, so callers must ensure both ranges are valid.
      if (a[i + aOffset] != b[i + bOffset]) return false;
    }
    return true;
  }
}
