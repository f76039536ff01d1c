package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stream helpers of the export screen.
 */
public class StreamUtils {

    /**
     * Copies everything from in to out, then closes both.
     */
    public static void copyStream(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 only at end of stream, and a zero-byte read just loops again.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
        } finally {
            // Both streams are closed even when the copy throws, so the caller must not reuse
            // them.
            in.close();
            out.close();
        }
    }
}
