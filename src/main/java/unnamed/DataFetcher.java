/*
 * Cancellation contract for a fetch, with a nested Callback through which a fetch reports its
 * result. The callback reports fetched data (with two keys, the Glide fetcher and the data
 * source), a failure with its exception and source, or a cancellation.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;

public interface DataFetcher  {

  interface Callback {
    void onDataFetched(@NonNull Key lastKey, @Nullable Object data, @NonNull com.bumptech.glide.load.data.DataFetcher<?> fetcher, @NonNull DataSource dataSource, @NonNull Key attemptedKey);
    void onLoadFailed(@NonNull Key pkey, @NonNull Exception e, @Nullable com.bumptech.glide.load.data.DataFetcher<?> fetcher, @NonNull DataSource dataSource);
    void onLoadCancelled();
  }

  void cancel();

  boolean isCancelled();
}
