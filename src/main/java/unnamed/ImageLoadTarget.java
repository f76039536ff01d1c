package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;

/**
 * Shows the rendered resume image in the export screen's zoomable view.
 */
public class ImageLoadTarget extends CustomTarget<Bitmap> {
    public final PdfPreviewFragment fragment;

    public ImageLoadTarget(PdfPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        fragment.layoutContent.setVisibility(View.VISIBLE);
        fragment.pdfView.setVisibility(View.GONE);
        fragment.finalImg.setVisibility(View.VISIBLE);
        fragment.finalImg.setImage(ImageSource.bitmap(resource));
        fragment.layoutLoader.setVisibility(View.GONE);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        fragment.layoutLoader.setVisibility(View.GONE);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
