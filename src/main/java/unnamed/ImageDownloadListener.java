package unnamed;

import android.view.View;

import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.resumebuilder.cvmaker.R;

import java.io.File;

/**
 * End of the image download (Android 10+): the file becomes the one Save copies, and it is
 * decoded into the preview.
 */
public class ImageDownloadListener implements Downloader.OnDownloadListener {
    public final PdfPreviewFragment fragment;
    public final String dirPath, fileName;

    public ImageDownloadListener(PdfPreviewFragment fragment, String dirPath, String fileName) {
        this.fragment = fragment;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    @Override
    public void onDownloadComplete() {
        fragment.layout_Save.setEnabled(true);
        fragment.downloadFilePath = dirPath + File.separator + fileName;
        Glide.with(fragment.activity.getApplicationContext())
                .asBitmap()
                .load(fragment.downloadFilePath)
                .placeholder(R.drawable.app_img_loader)
                .into(new ImageLoadTarget(fragment));
    }

    @Override
    public void onError(Exception error) {
        error.printStackTrace();
        fragment.layoutLoader.setVisibility(View.GONE);
        Snackbar.make(fragment.pdfView, "Failed to download!", Snackbar.LENGTH_LONG).show();
    }
}
