/*
 * Static helpers that close streams and check file descriptors, turning an IOException or a null
 * descriptor into a FileException.
 */
package unnamed;

import android.os.ParcelFileDescriptor;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {
  public static void verifyStream(String str, InputStream stream) {}

  public static void closeOrThrow(Closeable closeable) throws FileException {
    // A null closeable is skipped, so callers can pass resources that were never opened.
    if (closeable != null) {
      try {
        closeable.close();
      } catch (IOException e) {
        throw new FileException(e);
      }
    }
  }

  public static void closeOutputStream(OutputStream stream) throws FileException {
    if (stream != null) {
      try {
        stream.close();
      } catch (IOException e) {
        throw new FileException(e);
      }
    }
  }

  public static void checkDescriptor(String str, ParcelFileDescriptor parcelFileDescriptor)
      throws FileException {
    // A null descriptor means the open failed, and the message carries the path to show which
    // file.
    if (parcelFileDescriptor == null) {
      throw new FileException(StringUtils.concat("Could not read file descriptor from file at path = ", str));
    }
  }
}
