/*
 * A Glide request listener that hides a progress view when an image load ends, whether it succeeds
 * or fails. Each constructor picks the view from either an adapter row holder or the edit screen.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ui.activity.EditActivity;

public class ImageLoadListener implements RequestListener<Drawable>
{
    public final View progressView;

    public ImageLoadListener(ImageAdapter imageAdapter, ImageAdapter.ImageHolder holder)
    {
        this.progressView = holder.progressView;
    }

    public ImageLoadListener(EditActivity activity)
    {
        this.progressView = activity.progressBar;
    }

    /**
     * Returning false from both callbacks lets Glide carry on with its normal handling, placing
     * the resource or the error drawable on the target.
     */
    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource)
    {
        progressView.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource)
    {
        progressView.setVisibility(View.GONE);
        return false;
    }
}
