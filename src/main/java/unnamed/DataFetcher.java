package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface DataFetcher  {

  /**
   * Receives the outcome of a fetch: the data with its source and keys, a failure, or a
   * cancellation.
   */
  interface Callback {
    void onDataFetched(@NonNull Key lastKey, @Nullable Object data, @NonNull ResourceFetcher<?> fetcher, @NonNull DataSource dataSource, @NonNull Key attemptedKey);
    void onLoadFailed(@NonNull Key pkey, @NonNull Exception e, @Nullable ResourceFetcher<?> fetcher, @NonNull DataSource dataSource);
    void onLoadCancelled();
  }

  void cancel();

  boolean isCancelled();
}
