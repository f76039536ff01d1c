/*
 * Glide asset fetcher that opens an asset as a ParcelFileDescriptor and closes that descriptor
 * when Glide releases the data.
 */
package unnamed;

import android.content.res.AssetManager;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.data.AssetPathFetcher;

import java.io.IOException;

public class ParcelFileDescriptorAssetFetcher extends AssetPathFetcher {
    public ParcelFileDescriptorAssetFetcher(AssetManager assetManager, String assetPath) {
        super(assetManager, assetPath);
    }

    @Override
    public void close(Object data) throws IOException {
        ((ParcelFileDescriptor)data).close();
    }

    @Override
    public Class<ParcelFileDescriptor> getDataClass() {
        return ParcelFileDescriptor.class;
    }

    @Override
    public Object loadResource(AssetManager assetManager, String assetPath) throws IOException {
        // openFd works only for assets stored uncompressed in the package; otherwise it throws an
        // IOException.
        return assetManager.openFd(assetPath).getParcelFileDescriptor();
    }
}
