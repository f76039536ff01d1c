package unnamed;

import android.graphics.ImageDecoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class StreamImageDecoder implements k30 {
  public final p70 bitmapDecoder = new p70();

  /**
   * Every stream is accepted; nothing is checked before decoding.
   */
  @Override
  public boolean a(Object obj, i30 options) {
    InputStream stream = (InputStream) obj;
    return true;
  }

  @Override
  public b50 b(Object obj, int width, int height, i30 options)
      throws IOException {
    InputStream stream = (InputStream) obj;
    ByteArrayOutputStream memStream = new ByteArrayOutputStream(16 * 1024);
    int n;
    // Borrow the shared scratch buffer, or allocate one if it is in use
    byte[] buf = zb0.a.getAndSet(null);
    if (buf == null) {
      buf = new byte[16 * 1024];
    }
    while ((n = stream.read(buf)) >= 0) {
      memStream.write(buf, 0, n);
    }
    zb0.a.set(buf);
    buf = memStream.toByteArray();
    // The stream is read fully into memory and then copied into a direct buffer at position 0 for
    // ImageDecoder.
    ImageDecoder.Source src = ImageDecoder.createSource((ByteBuffer) ((Buffer) ByteBuffer.allocateDirect(buf.length).put(buf)).position(0));
    return bitmapDecoder.b(src, width, height, options);
  }
}
