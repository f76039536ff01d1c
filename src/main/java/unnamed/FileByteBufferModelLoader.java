/*
 * Glide model loader that turns a local File into a ByteBuffer. The factory builds the loader, the
 * loader pairs a cache key for the file with a fetcher, and the fetcher reads the file and reports
 * through Glide's data callback.
 */
package unnamed;

import android.util.Log;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.util.ByteBufferUtil;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

public class FileByteBufferModelLoader implements ModelLoader<File, ByteBuffer> {

    @Override
    public boolean handles(File file) {
        // Accepts every File without inspecting it.
        return true;
    }

    @Override
    public LoadData<ByteBuffer> buildLoadData(File file, int width, int height,
                                              Options options) {
        // The cache key wraps the file itself, and width, height and options are ignored, so one
        // file gets the same key at any size.
        return new ModelLoader.LoadData<>(new ObjectKey(file), new FileByteBufferFetcher(file));
    }

    /**
     * Factory for loading {@link File File}s into {@link ByteBuffer ByteBuffers}.
     */
    public static class FileByteBufferFactory implements ModelLoaderFactory<File, ByteBuffer> {
        @Override
        public ModelLoader<File, ByteBuffer> build(MultiModelLoaderFactory multiFactory) {
            return new FileByteBufferModelLoader();
        }
    }

    /**
     * Fetches a {@link ByteBuffer} from a {@link File}.
     */
    public static final class FileByteBufferFetcher implements DataFetcher<ByteBuffer> {
        public final File file;

        public FileByteBufferFetcher(File file) {
            this.file = file;
        }

        @Override
        public void loadData(Priority priority,
                             DataCallback<? super ByteBuffer> callback) {
            try {
                // The read happens synchronously on the calling thread; success calls onDataReady
                // with the buffer, and an IOException goes to onLoadFailed.
                ByteBuffer result = ByteBufferUtil.fromFile(file);
                callback.onDataReady(result);
            } catch (IOException e) {
                Log.isLoggable("ByteBufferFileLoader", Log.DEBUG);

                callback.onLoadFailed(e);
            }
        }

        /**
         * There is nothing to release or interrupt, since loadData finishes all its work before
         * returning.
         */
        @Override
        public void cleanup() {
            // Do nothing.
        }

        @Override
        public void cancel() {
            // Do nothing.
        }

        @Override
        public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }

        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }
    }
}
