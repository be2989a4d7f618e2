package buffer;

/**
 * A sequence of bytes held in a circular, doubly linked list of segments. {@code head} is the first
 * segment, or null when the buffer is empty; its {@code prev} is the last.
 */
public final class Buffer {
  Segment head;
  /**
   * Total bytes across every segment in the list; ByteString.writeTo adds each string's length
   * here.
   */
  long size;
}
