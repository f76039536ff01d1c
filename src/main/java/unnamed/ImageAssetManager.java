/*
 * Keeps the image-asset folder path and the map of image assets for a drawable callback. The
 * constructor normalises the folder to end in a slash and takes the context from the callback only
 * when it is a View. putBitmap stores a bitmap on one named asset under a lock shared by every
 * instance.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieImageAsset;

import java.util.HashMap;
import java.util.Map;

public class ImageAssetManager {
  public static final Object LOCK = new Object();

  public final Context context;
  public String imageAssetsFolder;
  public final Map<String, LottieImageAsset> imageAssets;

  public ImageAssetDelegate delegate;

  /**
   * Both branches do the same work; for example, the folder "images" becomes "images/", while an
   * empty or null folder is left as it is. When the callback is not a View, the context is null,
   * the map is a new empty HashMap and the delegate stays unset.
   */
  public ImageAssetManager(Drawable.Callback callback, String imageAssetsFolder,
      ImageAssetDelegate delegate, Map<String, LottieImageAsset> imageAssets, boolean shouldAddSlash) {
      if(shouldAddSlash) {
        this.imageAssetsFolder = imageAssetsFolder;
        // Ensure that there is always a trailing slash when we construct the new imageAssetsFolder.
        if (!TextUtils.isEmpty(imageAssetsFolder)
            && this.imageAssetsFolder.charAt(this.imageAssetsFolder.length() - 1) != '/') {
          this.imageAssetsFolder += '/';
        }
        if (!(callback instanceof View)) {
          this.imageAssets = new HashMap<>();
          context = null;
          return;
        }

        this.context = ((View) callback).getContext();
        this.imageAssets = imageAssets;
        this.delegate = delegate;
      }else{
        this.imageAssetsFolder = imageAssetsFolder;
        // Ensure that there is always a trailing slash when we construct the new imageAssetsFolder.
        if (!TextUtils.isEmpty(imageAssetsFolder) && !this.imageAssetsFolder.endsWith("/")) {
          this.imageAssetsFolder = this.imageAssetsFolder + '/';
        }
        if (!(callback instanceof View)) {
          this.imageAssets = new HashMap<>();
          context = null;
          return;
        }

        this.context = ((View) callback).getContext();
        this.imageAssets = imageAssets;
        this.delegate = delegate;
      }
  }

  /**
   * The key must already be in imageAssets, because the bitmap is set on the existing asset
   * object. The static LOCK serialises these writes across all instances.
   */
  public final Bitmap putBitmap(String key, Bitmap bitmap) {
    synchronized (LOCK) {
      imageAssets.get(key).setBitmap(bitmap);
      return bitmap;
    }
  }
}
