/*
 * Keeps a size-capped text log in a QueueFile on disk. append writes one timestamped line per call
 * and drops the oldest entries once the used bytes exceed 65536, and read returns all stored bytes
 * as one UTF-8 string. The QueueFile is opened lazily by whichever method runs first and reused
 * until close, which closes it quietly and clears the field so the next call reopens it. Open and
 * IO failures are swallowed, so read can return null or a partly filled result.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Locale;
import java.util.Objects;

public final class RotatingFileLog implements LogFile {
  public static final Charset UTF8 = Charset.forName("UTF-8");
  public final File file;
  public QueueFile queueFile;
  public RotatingFileLog(File file) {
    this.file = file;
  }

  @Override
  public final void close() {
    IoUtils.closeQuietly(queueFile);
    queueFile = null;
  }

  @Override
  public final String read() {
    File file = this.file;
    ByteBlock byteBlock = null;
    if (file.exists()) {
      // read opens the QueueFile only when the file already exists, so reading never creates the
      // file, while append opens it unconditionally.
      if (this.queueFile == null) {
        try {
          this.queueFile = new QueueFile(this.file);
        } catch (IOException e) {
          Objects.toString(this.file);
        }
      }
      QueueFile queueFile = this.queueFile;
      if (queueFile != null) {
        int[] readLength = {0};
        // The buffer is sized to usedBytes, but only the first readLength[0] bytes are copied out
        // below and decoded.
        byte[] buffer = new byte[queueFile.usedBytes()];
        try {
          this.queueFile.forEach(new ByteReader(buffer, readLength, false));
        } catch (IOException e) {
        }
        byteBlock = new ByteBlock(readLength[0], buffer);
      }
    }
    byte[] bytes = null;
    if (byteBlock != null) {
      int i = byteBlock.size;
      byte[] copy = new byte[i];
      System.arraycopy(byteBlock.data, 0, copy, 0, i);
      bytes = copy;
    }
    if (bytes != null) {
      return new String(bytes, UTF8);
    }
    return null;
  }

  @Override
  public final void append(String str, long millis) {
    if (this.queueFile == null) {
      try {
        this.queueFile = new QueueFile(this.file);
      } catch (IOException e) {
        Objects.toString(this.file);
      }
    }
    if (this.queueFile != null) {
      try {
        // A message over 16384 chars keeps only its last 16384 chars behind a "..." prefix; for
        // example, a 20000-char message becomes 16387 chars.
        if (str.length() > 16384) {
          str = "..." + str.substring(str.length() - 16384);
        }
        // CR and LF become spaces so each entry stays on one line, which starts with the millis
        // value and ends with the platform line separator from %n.
        queueFile.add(String.format(
                Locale.US, "%d %s%n", millis, str.replaceAll("\r", " ").replaceAll("\n", " ")
        ).getBytes(UTF8));
        // Removes entries from the head until the total is at most 65536 bytes or the queue is
        // empty, so the newest line always survives this loop.
        while (!this.queueFile.isEmpty() && this.queueFile.usedBytes() > 65536) {
          this.queueFile.remove();
        }
      } catch (IOException ignore) {
      }
    }
  }
}
