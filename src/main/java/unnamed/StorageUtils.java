package unnamed;

import android.content.Context;
import android.os.Build;

public class StorageUtils {

    /**
     * True when writing into the app's own folders on external storage needs the storage
     * permissions, which is the case below Android 4.4.
     */
    public static boolean needsStoragePermission(Context context) {
        // The context is not read; the answer depends only on the running API level.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT;
    }
}
