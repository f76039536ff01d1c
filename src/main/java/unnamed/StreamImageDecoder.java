/*
 * Decodes an InputStream into a Bitmap resource. It copies the whole stream into memory, wraps the
 * bytes in a direct ByteBuffer, and passes an ImageDecoder source built from that buffer to
 * Glide's BitmapImageDecoderResourceDecoder.
 */
package unnamed;

import android.graphics.ImageDecoder;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.BitmapImageDecoderResourceDecoder;
import com.bumptech.glide.util.ByteBufferUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class StreamImageDecoder implements ResourceDecoder {
  public final BitmapImageDecoderResourceDecoder bitmapDecoder = new BitmapImageDecoderResourceDecoder();

  @Override
  public boolean handles(Object obj, Options options) {
    InputStream stream = (InputStream) obj;
    // Accepts every input. The cast throws ClassCastException when the object is not an
    // InputStream.
    return true;
  }

  @Override
  public Resource decode(Object obj, int width, int height, Options options)
      throws IOException {
    InputStream stream = (InputStream) obj;
    // The stream is read to its end before any decoding, so memory use grows with the encoded
    // size. The 16 KiB starting capacity only spares the first few regrowths.
    ByteArrayOutputStream memStream = new ByteArrayOutputStream(16 * 1024);
    int n;
    // Borrow the shared scratch buffer, or allocate one if it is in use
    byte[] buf = ByteBufferUtil.BUFFER_REF.getAndSet(null);
    if (buf == null) {
      buf = new byte[16 * 1024];
    }
    while ((n = stream.read(buf)) >= 0) {
      memStream.write(buf, 0, n);
    }
    // The buffer goes back to the shared slot only after a full read. The copy below no longer
    // uses it.
    ByteBufferUtil.BUFFER_REF.set(buf);
    buf = memStream.toByteArray();
    // put leaves the position at the end, so it is reset to 0. Otherwise a 5000-byte image would
    // be read from position 5000 and the decoder would see no bytes.
    ImageDecoder.Source src = ImageDecoder.createSource((ByteBuffer) ((Buffer) ByteBuffer.allocateDirect(buf.length).put(buf)).position(0));
    return bitmapDecoder.decode(src, width, height, options);
  }
}
