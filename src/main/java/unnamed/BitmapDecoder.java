/*
 * Declares one call that turns a Lottie image asset into a Bitmap.
 */
package unnamed;

import android.graphics.Bitmap;

import com.airbnb.lottie.LottieImageAsset;

public interface BitmapDecoder {

  Bitmap decode(LottieImageAsset input);
}
