package unnamed;

/**
 * An image loader. The app's own is GlideImageLoader, over Glide.
 */
public interface ImageLoader {
}
