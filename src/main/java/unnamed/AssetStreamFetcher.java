/*
 * Glide asset fetcher that yields InputStreams: the parent passes the asset manager and path to
 * loadResource, which opens the stream, and later hands that object to close.
 */
package unnamed;

import android.content.res.AssetManager;

import com.bumptech.glide.load.data.AssetPathFetcher;

import java.io.IOException;
import java.io.InputStream;

/**
 * Opens an asset path as an InputStream through AssetPathFetcher.
 */
public class AssetStreamFetcher extends AssetPathFetcher {
    public AssetStreamFetcher(AssetManager assetManager, String assetPath) {
        super(assetManager, assetPath);
    }

    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    /**
     * The cast assumes the object came from loadResource; any other type would throw
     * ClassCastException.
     */
    @Override
    public void close(Object inputStream) throws IOException {
        ((InputStream) inputStream).close();
    }

    @Override
    public Object loadResource(AssetManager assetManager, String assetPath) throws IOException {
        return assetManager.open(assetPath);
    }
}
