package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's SharedPreferences, set up once by BusinessCardApplication.
 */
public class AppPreferences {
    private static AppPreferences instance;
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public static void init(Context context) {
        instance = new AppPreferences();
        instance.preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        instance.editor = instance.preferences.edit();
    }

    public static AppPreferences getInstance() {
        return instance;
    }

    public String getSessionToken() {
        return preferences.getString("session_token", "");
    }

    public void setSessionToken(String sessionToken) {
        editor.putString("session_token", sessionToken);
        editor.commit();
    }
}
