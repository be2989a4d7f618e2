package buffer;

import java.util.Arrays;
import java.util.Base64;

/**
 * An immutable sequence of bytes over a plain byte array. {@link SegmentedByteString} overrides
 * every method that reads {@code data}, which is null there.
 */
public class ByteString {
  private static final char[] HEX_DIGITS =
      {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

  final byte[] data;
  transient int hash; // Zero until computed.

  /** Wraps {@code data} without copying it; callers must not modify the array afterwards. */
  ByteString(byte[] data) {
    this.data = data;
  }

  public byte getByte(int pos) {
    return data[pos];
  }

  /** Returns the bytes from {@code beginIndex} inclusive to {@code endIndex} exclusive. */
  public ByteString substring(int beginIndex, int endIndex) {
    if (beginIndex < 0 || endIndex > data.length || endIndex < beginIndex) {
      throw new IllegalArgumentException(String.format(
          "size=%s beginIndex=%s endIndex=%s", data.length, beginIndex, endIndex));
    }
    // The full range returns this instead of copying.
    if (beginIndex == 0 && endIndex == data.length) return this;
    // Copies the range, so the result never shares this string's array.
    return new ByteString(Arrays.copyOfRange(data, beginIndex, endIndex));
  }

  public String utf8() {
    return new String(data, Util.UTF_8);
  }

  /** Appends one shared segment over {@code data}; an empty string appends nothing. */
  void writeTo(Buffer buffer) {
    if (data.length == 0) return;
    Segment segment = new Segment(data, 0, data.length);
    if (buffer.head == null) {
      // A lone segment points to itself both ways, making a one-element circle.
      buffer.head = segment.prev = segment.next = segment;
    } else {
      // head.prev is the last segment, so pushing after it appends at the tail.
      buffer.head.prev.push(segment);
    }
    buffer.size += data.length;
  }

  public boolean rangeEquals(int offset, ByteString other, int otherOffset, int byteCount) {
    return other.rangeEquals(otherOffset, data, offset, byteCount);
  }

  /** Returns false, rather than throwing, when either range is out of bounds. */
  public boolean rangeEquals(int offset, byte[] other, int otherOffset, int byteCount) {
    // Compared as offset <= length - byteCount rather than offset + byteCount <= length, so a
    // large offset cannot overflow int.
    return offset >= 0 && offset <= data.length - byteCount
        && otherOffset >= 0 && otherOffset <= other.length - byteCount
        && Util.arrayRangeEquals(data, offset, other, otherOffset, byteCount);
  }

  public String base64() {
    return Base64.getEncoder().encodeToString(data);
  }

  /** Lower-case hex, two digits a byte. */
  public String hex() {
    char[] result = new char[data.length * 2];
    for (int i = 0; i < data.length; i++) {
      // The mask drops the sign bits that >> copies from a negative byte: 0xAB gives 'a' for the
      // high nibble, then 'b'.
      result[2 * i] = HEX_DIGITS[(data[i] >> 4) & 0xf];
      result[2 * i + 1] = HEX_DIGITS[data[i] & 0xf];
    }
    return new String(result);
  }

  /** Maps A-Z to a-z and leaves every other byte; returns this when nothing changes. */
  public ByteString toAsciiLowercase() {
    return mapAscii('A', 'Z', 'a' - 'A');
  }

  /** Maps a-z to A-Z and leaves every other byte; returns this when nothing changes. */
  public ByteString toAsciiUppercase() {
    return mapAscii('a', 'z', 'A' - 'a');
  }

  private ByteString mapAscii(char from, char to, int shift) {
    byte[] result = null;
    for (int i = 0; i < data.length; i++) {
      byte b = data[i];
      // Bytes are signed, so values 0x80 and above are negative and never fall in the range.
      if (b < from || b > to) continue;
      // Copies only on the first change, so an unchanged string allocates nothing.
      if (result == null) result = data.clone();
      result[i] = (byte) (b + shift);
    }
    return result == null ? this : new ByteString(result);
  }

  /** Returns the bytes in reverse order. */
  public ByteString reverse() {
    byte[] result = new byte[data.length];
    for (int i = 0; i < data.length; i++) {
      result[i] = data[data.length - 1 - i];
    }
    return new ByteString(result);
  }

  public int size() {
    return data.length;
  }

  public byte[] toByteArray() {
    // Returns a copy, so callers cannot change this string's bytes.
    return data.clone();
  }

  @Override public boolean equals(Object o) {
    if (o == this) return true;
    // Asks the other string to compare, so a segmented string on either side gives the same answer.
    return o instanceof ByteString
        && ((ByteString) o).size() == data.length
        && ((ByteString) o).rangeEquals(0, data, 0, data.length);
  }

  /** Same as {@link Arrays#hashCode(byte[])}, which SegmentedByteString computes over segments. */
  @Override public int hashCode() {
    int result = hash;
    // A hash that computes to 0 looks the same as "not yet computed", so it is recomputed on every
    // call.
    return result != 0 ? result : (hash = Arrays.hashCode(data));
  }

  /** Shows the size and at most the first 64 bytes in hex. */
  @Override public String toString() {
    if (data.length <= 64) return "[size=" + data.length + " hex=" + hex() + "]";
    // Formats only a 64-byte copy, so a long string is never fully converted to hex.
    return "[size=" + data.length + " hex=" + substring(0, 64).hex() + "...]";
  }
}
