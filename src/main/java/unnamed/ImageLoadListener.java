package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ImageLoadListener implements RequestListener<Drawable>
{
    public final ImageAdapter.ImageHolder holder;

    public ImageLoadListener(ImageAdapter imageAdapter, ImageAdapter.ImageHolder holder)
    {
        this.holder = holder;
    }

    /**
     * The progress view is hidden on failure as well as on success, so it never stays visible
     * after a load ends.
     */
    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource)
    {
        holder.progressView.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource)
    {
        holder.progressView.setVisibility(View.GONE);
        return false;
    }
}
