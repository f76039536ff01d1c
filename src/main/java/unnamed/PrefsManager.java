/*
 * Lazily created singleton that reads an app id from shared preferences.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsManager {

    public SharedPreferences preferences;

    public SharedPreferences.Editor editor;

    public Context context;

    public static PrefsManager instance;

    public static PrefsManager getInstance() {
        // The instance is built on the first call and reused after that.
        if (instance == null) {
            instance = new PrefsManager();
        }
        return instance;
    }

    public int getAppId() {
        // Returns 0 when no app_id has been stored.
        return preferences.getInt("app_id", 0);
    }
}
