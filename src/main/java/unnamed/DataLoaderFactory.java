package unnamed;

/**
 * Encodes a Resource of T and builds an EncodeStrategy from decode options.
 */
public interface DataLoaderFactory<T> extends ResourceEncoder<Resource<T>> {
  EncodeStrategy createLoadData(DecodeOptions options);
}
