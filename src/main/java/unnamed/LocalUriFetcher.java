/*
 * Base for Glide fetchers that read a content Uri. loadData asks the subclass to open the data,
 * keeps it in the data field and hands it to the callback, and cleanup later closes what was kept.
 * A missing file is reported through onLoadFailed instead of being thrown.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;
import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.FileNotFoundException;
import java.io.IOException;

public abstract class LocalUriFetcher<T> implements DataFetcher<T> {
    public T data;
    public final ContentResolver contentResolver;
    public final Uri uri;

    public LocalUriFetcher(ContentResolver contentResolver, Uri uri) {
        this.contentResolver = contentResolver;
        this.uri = uri;
    }

    @Override
    public void cancel() {
    }

    @Override
    public void cleanup() {
        // Errors raised while closing are swallowed, and nothing is closed if loading never
        // succeeded.
        T t = data;
        if (t != null) {
            try {
                closeData(t);
            } catch (IOException e) {
            }
        }
    }

    public abstract void closeData(T t) throws IOException;

    @Override
    public DataSource getDataSource() {
        return DataSource.LOCAL;
    }

    public abstract T openData(Uri uri, ContentResolver contentResolver) throws FileNotFoundException;

    @Override
    public final void loadData(Priority priority, DataCallback<? super T> dataCallback) {
        try {
            T openData = openData(uri, contentResolver);
            // The data is stored before the callback runs, so cleanup can close it even if the
            // consumer keeps no reference.
            data = openData;
            dataCallback.onDataReady(openData);
        } catch (FileNotFoundException e) {
            Log.isLoggable("LocalUriFetcher", Log.DEBUG);
            dataCallback.onLoadFailed(e);
        }
    }
}
