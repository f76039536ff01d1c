package unnamed;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

/**
 * Opens an asset path as an InputStream through BaseFetcher.
 */
public class AssetStreamFetcher extends BaseFetcher {
    public AssetStreamFetcher(AssetManager assetManager, String str) {
        super(assetManager, str);
    }

    @Override // unnamed.BaseFetcher
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override // unnamed.BaseFetcher
    public void close(Object inputStream) throws IOException {
        ((InputStream) inputStream).close();
    }

    @Override // unnamed.BaseFetcher
    public Object openData(AssetManager assetManager, String str) throws IOException {
        return assetManager.open(str);
    }
}
