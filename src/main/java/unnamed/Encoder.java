/*
 * Contract for writing a value of type T to a File, given Glide Options.
 */
package unnamed;

import com.bumptech.glide.load.Options;

import java.io.File;

public interface Encoder<T> {
    boolean encode(T data, File file, Options options);
}
