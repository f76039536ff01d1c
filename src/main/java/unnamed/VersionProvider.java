package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

public class VersionProvider {
    public final Context context;

    public VersionProvider(Context context) {
        this.context = context;
    }

    /**
     * The installed versionName, or "" when the package cannot be read.
     */
    public String getVersionName() {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // A package may declare no versionName, so null also becomes "", the same as an
            // unreadable package.
            return name != null ? name : "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
