package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a DownloadRequest into its folder on a background thread and reports the end on the
 * main thread.
 */
public class Downloader {

    public interface OnDownloadListener {
        void onDownloadComplete();

        void onError(Exception error);
    }

    private final DownloadRequest request;

    public Downloader(DownloadRequest request) {
        this.request = request;
    }

    public void start(final OnDownloadListener listener) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    download();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDownloadComplete();
                        }
                    });
                } catch (final IOException e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(e);
                        }
                    });
                }
            }
        }, "Downloader").start();
    }

    private void download() throws IOException {
        File dir = new File(request.dirPath);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + request.url);
            }
            InputStream in = connection.getInputStream();
            StreamUtils.copyStream(in, new FileOutputStream(new File(dir, request.fileName)));
        } finally {
            connection.disconnect();
        }
    }
}
