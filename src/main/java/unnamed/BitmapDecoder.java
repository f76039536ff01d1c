package unnamed;

import android.graphics.Bitmap;

/**
 * Single-method interface, so a lambda can supply a decoder.
 */
public interface BitmapDecoder {

  Bitmap decode(DecodeInput input);
}
