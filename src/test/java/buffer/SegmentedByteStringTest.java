/*
 * Checks that a SegmentedByteString built over a buffer's segments behaves like a plain ByteString
 * holding the same bytes. It covers reading single bytes, copying, range comparison with both
 * overloads, equality and hashing in both directions, the encoders and transforms, and appending
 * to another buffer. Each segment starts and ends inside padding, so any read that ignored a
 * segment's pos and limit would pick up '#' bytes and fail.
 */
package buffer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class SegmentedByteStringTest {
  /** A buffer with one segment per slice, each slice placed at pos 2 of a padded array. */
  private static Buffer buffer(String... slices) {
    Buffer buffer = new Buffer();
    for (String slice : slices) {
      byte[] bytes = ("##" + slice + "#").getBytes(Util.UTF_8);
      // Marking pos 2 and limit one short of the end leaves "##" before the slice and "#" after it
      // inside the array, but outside the segment.
      Segment s = new Segment(bytes, 2, bytes.length - 1);
      if (buffer.head == null) {
        buffer.head = s.prev = s.next = s;
      } else {
        buffer.head.prev.push(s);
      }
      // The buffer's size counts only the bytes inside pos..limit, never the padding.
      buffer.size += s.limit - s.pos;
    }
    return buffer;
  }

  private static ByteString plain(String s) {
    return new ByteString(s.getBytes(Util.UTF_8));
  }

  // Three segments; the snapshot stops one byte into the last one.
  private final ByteString text = new SegmentedByteString(buffer("Hello", ", Wo", "rld!"), 12);
  private final ByteString digits = new SegmentedByteString(buffer("\1\2\3", "\4\5\6"), 6);

  @Test public void readsEachByteAndCopies() {
    byte[] expected = "Hello, World".getBytes(Util.UTF_8);
    assertEquals(12, text.size());
    for (int i = 0; i < expected.length; i++) assertEquals(expected[i], text.getByte(i));
    assertArrayEquals(expected, text.toByteArray());
    // 12 is one past the snapshot's end, yet the third segment still holds "!" at that spot, so
    // the snapshot must stop at its own size rather than at the segment's limit.
    for (int pos : new int[] {-1, 12}) {
      try {
        text.getByte(pos);
        fail("getByte(" + pos + ")");
      } catch (ArrayIndexOutOfBoundsException expectedException) {
        // Reading outside the string throws.
      }
    }
  }

  @Test public void rangeEqualsAtAnyOffset() {
    byte[] world = "xWorld".getBytes(Util.UTF_8);
    assertTrue(text.rangeEquals(0, plain("Hello"), 0, 5));
    assertTrue(text.rangeEquals(3, plain("lo, Wor"), 0, 7)); // spans all three segments
    assertTrue(text.rangeEquals(7, plain("xWorld"), 1, 5));
    assertTrue(text.rangeEquals(7, world, 1, 5));
    assertTrue(text.rangeEquals(0, "Hello".getBytes(Util.UTF_8), 0, 5));
    // Offset 6 is the space after the comma ("H"=0 … ","=5, " "=6), so "World" only matches from
    // offset 7.
    assertFalse(text.rangeEquals(6, plain("World"), 0, 5));
    assertFalse(text.rangeEquals(6, world, 1, 5));
    // Offset 8 plus 6 bytes reaches 14, which is past the size of 12, so the bounds check gives
    // false without comparing any bytes.
    assertFalse(text.rangeEquals(8, plain("World!"), 0, 6)); // past the end
    assertFalse(text.rangeEquals(8, world, 0, 6));
    assertFalse(text.rangeEquals(-1, plain("H"), 0, 1));
    assertFalse(text.rangeEquals(-1, world, 0, 1));
    // The ByteString overload from past the first segment, and from past the end.
    assertTrue(digits.rangeEquals(4, new ByteString(new byte[] {5, 6}), 0, 2));
    // Even a zero-length range is false when its offset lies past the size of 6.
    assertFalse(digits.rangeEquals(10, new ByteString(new byte[0]), 0, 0));
  }

  @Test public void behavesLikeThePlainString() {
    ByteString same = plain("Hello, World");
    assertEquals(same, text);
    assertEquals(text, same);
    // Both must match the Arrays.hashCode of the same 12 bytes for equal strings to share a hash.
    assertEquals(same.hashCode(), text.hashCode());
    assertNotEquals(text, plain("Hello, World!"));
    assertNotEquals(text, plain("Hello, world"));
    assertEquals(same.hex(), text.hex());
    assertEquals("48656c6c6f2c20576f726c64", text.hex());
    assertEquals("SGVsbG8sIFdvcmxk", text.base64());
    assertEquals("Hello, World", text.utf8());
    assertEquals("hello, world", text.toAsciiLowercase().utf8());
    assertEquals("HELLO, WORLD", text.toAsciiUppercase().utf8());
    assertEquals("dlroW ,olleH", text.reverse().utf8());
    assertEquals("lo, W", text.substring(3, 8).utf8());
    // At 12 bytes both stay under the 64-byte cut, so the full hex appears.
    assertEquals(same.toString(), text.toString());
    assertEquals("010203040506", digits.hex());
  }

  @Test public void writeToAppendsItsBytes() {
    Buffer target = buffer("ab");
    text.writeTo(target);
    // 2 bytes of "ab" plus the 12 appended give 14.
    assertEquals(14, target.size);
    assertEquals(plain("abHello, World"), new SegmentedByteString(target, 14));
    Buffer empty = new Buffer();
    // An empty buffer has a null head, which takes the first-segment path in writeTo.
    digits.writeTo(empty);
    assertEquals(digits, new SegmentedByteString(empty, 6));
  }
}
