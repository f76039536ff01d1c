package unnamed;

import com.bumptech.glide.load.Options;

import java.io.File;

public interface ResourceEncoder<T> {
    /**
     * Returns whether the data was written to the file.
     */
    boolean encode(T data, File file, Options options);
}
