package unnamed;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import java.io.File;

/**
 * End of the PDF download (Android 10+): the file becomes the one Save copies, and it is shown in
 * the viewer.
 */
public class PdfDownloadListener implements Downloader.OnDownloadListener {
    public final PdfPreviewFragment fragment;
    public final String dirPath, fileName;

    public PdfDownloadListener(PdfPreviewFragment fragment, String dirPath, String fileName) {
        this.fragment = fragment;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    @Override
    public void onDownloadComplete() {
        // Save is enabled only here, once the download has completed.
        fragment.layout_Save.setEnabled(true);
        fragment.layoutContent.setVisibility(View.VISIBLE);
        fragment.pdfView.setVisibility(View.VISIBLE);
        fragment.finalImg.setVisibility(View.GONE);
        // Set before openPdf, so Save copies the same file the viewer shows.
        fragment.downloadFilePath = dirPath + File.separator + fileName;
        fragment.openPdf(fragment.downloadFilePath);
    }

    @Override
    public void onError(Exception error) {
        error.printStackTrace();
        // Only the loader is hidden; content and viewer visibility stay as they were.
        fragment.layoutLoader.setVisibility(View.GONE);
        Snackbar.make(fragment.pdfView, "Failed to download!", Snackbar.LENGTH_LONG).show();
    }
}
