/*
 * Model loader that turns a File into load data keyed by that file, with a FileFetcher that opens
 * it through a pluggable FileOpener. The two factories supply openers: one yields a
 * FileInputStream, the other a read-only ParcelFileDescriptor. The fetcher opens the file in
 * loadData and keeps the opened data. It closes that data in cleanup, so cleanup has to follow a
 * successful load to release the handle.
 */
package unnamed;

import android.os.ParcelFileDescriptor;
import android.util.Log;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class FileLoader<Data> implements ModelLoader<File, Data> {
    private static final String TAG = "FileLoader";

    public final FileOpener<Data> opener;

    public FileLoader(FileOpener<Data> opener) {
        this.opener = opener;
    }

    @Override
    public boolean handles(@NonNull File o) {
        return true;
    }

    @Override
    public ModelLoader.LoadData<Data> buildLoadData(@NonNull File model, int width, int height, @NonNull DecodeOptions options) {
        // The key wraps the File object itself, so cache hits follow File equality, which is by
        // path, and not the file's contents.
        return new ModelLoader.LoadData<Data>(
                new ObjectKey(model),
                new FileFetcher<Data>(model, opener));
    }


    /**
     * Factory for loading {@link InputStream}s from {@link File}s.
     */
    public static class FileStreamFactory extends FileLoader.FileLoaderFactory<InputStream> {

        public FileStreamFactory() {
            super(new FileOpener<InputStream>() {
                @Override
                public Class<InputStream> getDataClass() {
                    return InputStream.class;
                }

                @Override
                public InputStream open(File file) throws FileNotFoundException {
                    // FileInputStream throws FileNotFoundException for a missing or unreadable
                    // file, which feeds the fetcher's failure path.
                    return new FileInputStream(file);
                }

                @Override
                public void close(InputStream inputStream) throws IOException {
                    inputStream.close();
                }
            });
        }
    }

    /**
     * Factory for loading {@link ParcelFileDescriptor}s from {@link File}s.
     */
    public static class FileDescriptorFactory extends FileLoader.FileLoaderFactory<ParcelFileDescriptor> {

        public FileDescriptorFactory() {
            super(new FileOpener<ParcelFileDescriptor>() {
                @Override
                public Class<ParcelFileDescriptor> getDataClass() {
                    return ParcelFileDescriptor.class;
                }

                @Override
                public ParcelFileDescriptor open(File file) throws FileNotFoundException {
                    // Opened read-only, and closed again through close during cleanup.
                    return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                }

                @Override
                public void close(ParcelFileDescriptor parcelFileDescriptor) throws IOException {
                    parcelFileDescriptor.close();
                }
            });
        }
    }


    /**
     * Decides which data type a file yields and how to open and close it. A FileNotFoundException
     * from open is the failure that the fetcher reports.
     */
    public interface FileOpener<Data> {
        Class<Data> getDataClass();

        Data open(File file) throws FileNotFoundException;

        void close(Data data) throws IOException;
    }

    public static final class FileFetcher<Data> implements ResourceFetcher<Data> {
        public final File file;
        public final FileOpener<Data> opener;

        /**
         * Holds the opened data between loadData and cleanup, and stays null until open succeeds.
         */
        public Data data;

        public FileFetcher(File file, FileOpener<Data> opener) {
            this.file = file;
            this.opener = opener;
        }

        @Override
        public void loadData(@NonNull ImageTransformation priority,
                             @NonNull ResourceFetcher.DataCallback<? super Data> callback) {
            try {
                // Only FileNotFoundException is turned into onLoadFailed. Other exceptions from
                // open or from the callback propagate out of loadData.
                data = opener.open(file);
                callback.onDataReady(data);
            } catch (FileNotFoundException e) {
                Log.isLoggable(TAG, Log.DEBUG);
                callback.onLoadFailed(e);
            }

        }

        @Override
        public void cleanup() {
            // Nothing is closed if open failed or loadData never ran. An IOException on close is
            // swallowed, so cleanup does not throw it.
            if (data != null) {
                try {
                    opener.close(data);
                } catch (IOException e) {
                    // Ignored.
                }
            }
        }

        @Override
        public void cancel() {
            // Do nothing.
        }

        @NonNull
        @Override
        public Class<Data> getDataClass() {
            return opener.getDataClass();
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            // Reported as LOCAL because the data comes from a file on the device.
            return DataSource.LOCAL;
        }
    }

    public static class FileLoaderFactory<Data> implements ModelLoaderFactory<File, Data> {
        public final FileOpener<Data> opener;

        public FileLoaderFactory(FileOpener<Data> opener) {
            this.opener = opener;
        }

        @Override
        public final ModelLoader<File, Data> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new FileLoader<Data>(opener);
        }
    }
}
