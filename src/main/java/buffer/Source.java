/*
 * Byte source that reads into a Buffer, with a timeout and close.
 */
package buffer;

import java.io.Closeable;

public interface Source extends Closeable {
  long read(Buffer sink, long byteCount);

  Timeout timeout();

  @Override void close();
}
