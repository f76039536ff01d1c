package unnamed;

import android.content.Context;

public class Utils {

    /**
     * The app's version code, or 0 when there is no context.
     */
    public static int getAppVersion(Context context) {
        if (context == null) {
            return 0;
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }
}
