package unnamed;

import android.graphics.Bitmap;
import android.view.View;

public class ImageLoadListener implements GlideRequestListener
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
    public boolean onLoadFailed(LoadException e, Object model, ImageTarget target, boolean isFirstResource)
    {
        holder.progressView.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean onResourceReady(Object _resource, Object model, ImageTarget target, DataSource dataSource, boolean isFirstResource)
    {
        Bitmap resource = (Bitmap) _resource;
        holder.progressView.setVisibility(View.GONE);
        return false;
    }
}
