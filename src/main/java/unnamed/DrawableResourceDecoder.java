/*
 * Accepts every Drawable and wraps a non-null one in a resource, returning null for null; the
 * requested size and options are ignored.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.Options;

public class DrawableResourceDecoder implements ResourceDecoder<Drawable> {

    public DrawableResourceDecoder() {
    }

    @Override
    public boolean handles(Drawable source, Options options) {
        return true;
    }

    @Override
    public Resource decode(Drawable image, int width, int height, Options options) {
        return image != null ? new WrappedDrawableResource(image) : null;
    }

}
