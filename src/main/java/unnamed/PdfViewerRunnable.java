package unnamed;

import java.io.File;

/**
 * Loads the viewer's file into its PDF view, once the view is laid out.
 */
public class PdfViewerRunnable implements Runnable {
    public final PdfViewerFragment fragment;

    public PdfViewerRunnable(PdfViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // With no file path nothing loads and the view stays empty.
        if (fragment.filePath != null) {
            fragment.pdfView.fromFile(new File(fragment.filePath)).load();
        }
    }
}
