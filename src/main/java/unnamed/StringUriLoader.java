package unnamed;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.File;
import java.io.InputStream;

/**
 * Loads string file paths using the provided URI loader.
 *
 * @param <Data> The type of data contained by the underlying Uri loader (InputStream,
 *               ParcelFileDescriptor etc).
 */
public class StringUriLoader<Data> implements ModelLoader<String, Data> {
    /**
     * Receives every string once it has been turned into a Uri; this class only converts the
     * string.
     */
    public final ModelLoader<Uri, Data> uriLoader;

    public StringUriLoader(ModelLoader<Uri, Data> uriLoader) {
        this.uriLoader = uriLoader;
    }

    @Override
    public boolean handles(@NonNull String model) {
        return true;
    }

    @Override
    public LoadData<Data> buildLoadData(@NonNull String model, int width, int height,
                                        @NonNull Options options) {
        Uri uri;
        if (TextUtils.isEmpty(model)) {
            uri = null;
        } else if (model.charAt(0) == '/') {
            uri = Uri.fromFile(new File(model));
        } else {
            uri = Uri.parse(model);
            // Without a scheme the string is treated as a file path.
            if (uri.getScheme() == null) {
                uri = Uri.fromFile(new File(model));
            }
        }
        // Returns null, meaning no load, for empty strings or Uris the wrapped loader cannot
        // handle.
        return uri == null || !uriLoader.handles(uri) ? null : uriLoader.buildLoadData(uri, width,
                height, options);
    }

    /**
     * Factory for producing {@link InputStream}s from Strings.
     */
    public static class InputStreamFactory implements ModelLoaderFactory<String, InputStream> {
        @NonNull
        @Override
        public ModelLoader<String, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new StringUriLoader<>(multiFactory.build(Uri.class, InputStream.class));
        }
    }

    /**
     * Factory for producing {@link ParcelFileDescriptor}s from Strings.
     */
    public static class ParcelFileDescriptorFactory
            implements ModelLoaderFactory<String, ParcelFileDescriptor> {
        @NonNull
        @Override
        public ModelLoader<String, ParcelFileDescriptor> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new StringUriLoader<>(multiFactory.build(Uri.class, ParcelFileDescriptor.class));
        }
    }

    /**
     * Factory for producing {@link AssetFileDescriptor}s from Strings.
     */
    public static final class AssetFileDescriptorFactory implements
            ModelLoaderFactory<String, AssetFileDescriptor> {
        @NonNull
        @Override
        public ModelLoader<String, AssetFileDescriptor> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new StringUriLoader<>(multiFactory.build(Uri.class, AssetFileDescriptor.class));
        }
    }
}
