/*
 * Presents the first byteCount bytes of a Buffer as a ByteString without copying them, by keeping
 * the backing arrays of the buffer's segments and flagging those segments as shared. getByte and
 * both rangeEquals overloads map a logical position to a segment with a binary search over the
 * cumulative end offsets in directory. writeTo appends new Segment views over the same arrays to
 * another buffer. substring, utf8, base64, hex, the case changes, reverse and toString first copy
 * every byte into a flat ByteString through toByteArray and delegate to it. hashCode is cached in
 * the inherited hash field.
 */
package buffer;

import java.util.Arrays;

/**
 * A byte string whose bytes stay in the backing arrays of the buffer segments it was built from.
 *
 * <p>{@code directory} has two halves of {@code segments.length} entries each. The first half holds
 * the cumulative end offset of each segment within this string; the second half holds the position
 * at which that segment's bytes start in its backing array.
 */
final class SegmentedByteString extends ByteString {
  final transient byte[][] segments;
  final transient int[] directory;

  /**
   * The first pass only counts segments so that both arrays can be sized exactly; the second pass
   * fills them.
   */
  SegmentedByteString(Buffer buffer, int byteCount) {
    super(null);

    // Walk through the buffer to count how many segments we'll need.
    Util.checkOffsetAndCount(buffer.size, 0, byteCount);
    int offset = 0;
    int segmentCount = 0;
    // The loop stops as soon as the running total reaches byteCount, so later segments are never
    // touched. The bounds check above guarantees enough segments exist.
    for (Segment s = buffer.head; offset < byteCount; s = s.next) {
      if (s.limit == s.pos) {
        throw new AssertionError("s.limit == s.pos"); // Empty buffer segments are not permitted.
      }
      offset += s.limit - s.pos;
      segmentCount++;
    }

    // Walk through the buffer again to assign segments and build the directory.
    segments = new byte[segmentCount][];
    directory = new int[segmentCount * 2];
    offset = 0;
    segmentCount = 0;
    for (Segment s = buffer.head; offset < byteCount; s = s.next) {
      segments[segmentCount] = s.data;
      offset += s.limit - s.pos;
      if (offset > byteCount) {
        offset = byteCount; // The last segment may reach past the requested byte count.
      }
      directory[segmentCount] = offset;
      directory[segmentCount + segments.length] = s.pos;
      // Every segment whose array is now referenced by this string gets the flag.
      s.shared = true;
      segmentCount++;
    }
  }

  /** Returns the segment that contains the byte at {@code pos}. */
  private int segmentIndex(int pos) {
    // Searches the end offsets for pos + 1, so the result is the first segment whose end lies
    // beyond pos. With segments of 3 and 5 bytes the ends are [3, 8]: pos 2 searches 3 and finds
    // index 0, while pos 3 searches 4, misses, and ~i gives insertion point 1.
    int i = Arrays.binarySearch(directory, 0, segments.length, pos + 1);
    return i >= 0 ? i : ~i;
  }

  private ByteString toByteString() {
    return new ByteString(toByteArray());
  }

  @Override public final byte getByte(int pos) {
    // The last end offset is the total size.
    Util.checkOffsetAndCount(directory[segments.length - 1], pos, 1);
    int segment = segmentIndex(pos);
    int segmentOffset = (segment == 0) ? 0 : directory[segment - 1];
    int segmentPos = directory[segment + segments.length];
    // With ends [3, 8], pos 5 lies in segment 1, whose bytes start at offset 3, so it reads index
    // 5 - 3 + that segment's start position in its array.
    return segments[segment][pos - segmentOffset + segmentPos];
  }

  @Override public final ByteString substring(int beginIndex, int endIndex) {
    return toByteString().substring(beginIndex, endIndex);
  }

  @Override public final String utf8() {
    return toByteString().utf8();
  }

  @Override final void writeTo(Buffer buffer) {
    int offset = 0;
    for (int i = 0, length = segments.length; i < length; i++) {
      int pos = directory[length + i];
      int limit = directory[i];
      // Each new Segment covers the segment's own length, limit - offset, starting from its
      // recorded start position.
      Segment segment = new Segment(segments[i], pos, pos + limit - offset);
      if (buffer.head == null) {
        // An empty buffer gets a one-element circular list.
        buffer.head = segment.prev = segment.next = segment;
      } else {
        // Otherwise the segment is pushed after head.prev, the current tail.
        buffer.head.prev.push(segment);
      }
      offset = limit;
    }
    // After the loop offset equals the total size.
    buffer.size += offset;
  }

  @Override public final boolean rangeEquals(int offset, ByteString other,
      int otherOffset, int byteCount) {
    // Only this string's bounds are checked here.
    if (offset < 0 || offset > size() - byteCount) return false;

    int seg = segmentIndex(offset);
    while (byteCount > 0) {
      int segOffset = (seg == 0) ? 0 : directory[seg - 1];
      // Each step ends at the current segment's end or when the count runs out. With ends [3, 8],
      // offset 2 and byteCount 4, the first step is min(4, 3 - 2) = 1 and the second, in segment
      // 1, is 3.
      int stepSize = Math.min(byteCount, directory[seg] - offset);
      int segPos = offset - segOffset + directory[seg + segments.length];
      if (!other.rangeEquals(otherOffset, segments[seg], segPos, stepSize)) return false;
      offset += stepSize;
      otherOffset += stepSize;
      byteCount -= stepSize;
      seg++;
    }
    return true;
  }

  @Override public final boolean rangeEquals(int offset, byte[] other, int otherOffset,
      int byteCount) {
    // The byte array's bounds are checked as well, because arrayRangeEquals does no checking of
    // its own.
    if (offset < 0 || offset > size() - byteCount
        || otherOffset < 0 || otherOffset > other.length - byteCount) {
      return false;
    }

    int seg = segmentIndex(offset);
    while (byteCount > 0) {
      int segOffset = (seg == 0) ? 0 : directory[seg - 1];
      int stepSize = Math.min(byteCount, directory[seg] - offset);
      int segPos = offset - segOffset + directory[seg + segments.length];
      if (!Util.arrayRangeEquals(segments[seg], segPos, other, otherOffset, stepSize)) {
        return false;
      }
      offset += stepSize;
      otherOffset += stepSize;
      byteCount -= stepSize;
      seg++;
    }
    return true;
  }

  @Override public final String base64() {
    return toByteString().base64();
  }

  @Override public final ByteString toAsciiLowercase() {
    return toByteString().toAsciiLowercase();
  }

  @Override public final ByteString toAsciiUppercase() {
    return toByteString().toAsciiUppercase();
  }

  @Override public final String hex() {
    return toByteString().hex();
  }

  @Override public final boolean equals(Object o) {
    if (o == this) return true;
    if (o instanceof ByteString) {
      ByteString that = (ByteString) o;
      // Sizes must match first, because rangeEquals only compares the first size() bytes.
      if (that.size() == size()
          && rangeEquals(0, that, 0, size())) return true;
    }
    return false;
  }

  @Override public final ByteString reverse() {
    return toByteString().reverse();
  }

  @Override public final int size() {
    return directory[segments.length - 1];
  }

  @Override public final byte[] toByteArray() {
    byte[] result = new byte[directory[segments.length - 1]];
    int offset = 0;
    for (int i = 0, length = segments.length; i < length; i++) {
      int pos = directory[length + i];
      int limit = directory[i];
      // Copies limit - offset bytes, the segment's length, into the next free part of the result.
      System.arraycopy(segments[i], pos, result, offset, limit - offset);
      offset = limit;
    }
    return result;
  }

  @Override public final int hashCode() {
    int result = hash;
    // Zero means not yet computed, so a string whose hash really is 0 recomputes it on every call.
    if (result != 0) return result;

    result = 1;
    for (int i = 0, length = segments.length, pos = 0; i < length; i++) {
      byte[] data = segments[i];
      int segPos = directory[length + i];
      int segLimit = directory[i];
      // The limit is the segment's start position plus its length, segLimit - pos.
      for (int j = segPos, limit = segLimit + segPos - pos; j < limit; j++) {
        // The same polynomial as Arrays.hashCode, starting from 1, so the result matches
        // Arrays.hashCode(toByteArray()).
        result = 31 * result + data[j];
      }
      pos = segLimit;
    }
    return hash = result;
  }

  @Override public final String toString() {
    return toByteString().toString();
  }
}
