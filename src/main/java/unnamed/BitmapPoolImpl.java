/*
 * Glide BitmapPool that keeps nothing. get and getDirty allocate a new bitmap each time, put
 * recycles the bitmap it receives, the size and memory calls do nothing, and getMaxSize reports 0.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public class BitmapPoolImpl implements BitmapPool {
    public BitmapPoolImpl() {
    }

    @Override
    public long getMaxSize() {
        return 0;
    }

    @Override
    public void setSizeMultiplier(float sizeMultiplier) {
    }

    @Override
    public void clearMemory() {
    }

    @Override
    public void trimMemory(int level) {
        // Do nothing.
    }

    @NonNull
    @Override
    public Bitmap get(int width, int height, @NonNull Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public void put(@NonNull Bitmap bitmap) {
        // Recycled at once, so a caller must not touch the bitmap after putting it back.
        bitmap.recycle();
    }

    @Override
    @NonNull
    public Bitmap getDirty(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }
}
