package buffer;

/**
 * A slice {@code data[pos..limit)} of a byte array, linked into its buffer's circular list of
 * segments.
 */
final class Segment {
  final byte[] data;
  int pos;
  int limit;
  /** True when something else also refers to {@code data}, so it must not be written. */
  boolean shared;
  Segment next;
  Segment prev;

  /** A segment over an array that something else also holds, so it is marked shared. */
  Segment(byte[] data, int pos, int limit) {
    this.data = data;
    this.pos = pos;
    this.limit = limit;
    this.shared = true;
  }

  /** Inserts {@code segment} after this one in the list and returns it. */
  Segment push(Segment segment) {
    segment.prev = this;
    segment.next = next;
    // next.prev must be set before next is overwritten, or the old successor would be lost from
    // the circle.
    next.prev = segment;
    next = segment;
    return segment;
  }
}
