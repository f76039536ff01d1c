package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings store (one SharedPreferences file). BusinessCardApplication opens it at start-up through
 * init(Context); callers read preferences and write through editor followed by editor.commit().
 * Keys written directly by callers: is_login, app_use_date, is_notification_permission_asked, open_notification,
 * session_token, purchased_detail and the *_price_details keys.
 */
public class AppPreferences {
    private static final String PREFS_NAME = "resume_maker_preferences";
    private static final String KEY_IS_PURCHASED = "is_purchased";
    private static final String KEY_SESSION_TOKEN = "session_token";
    private static final String KEY_SAVED_JSON = "saved_json";

    private static AppPreferences instance;

    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public static AppPreferences getInstance() {
        if (instance == null) {
            instance = new AppPreferences();
        }
        return instance;
    }

    public void init(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * The one stored purchase flag: true only after the billing code has recorded a purchase.
     */
    public boolean isPurchased() {
        return preferences.getBoolean(KEY_IS_PURCHASED, false);
    }

    public void setPurchased(boolean purchased) {
        editor.putBoolean(KEY_IS_PURCHASED, purchased);
        editor.commit();
    }

    /**
     * The backend session token sent as "Authorization: Bearer"; "" until a session has been created.
     */
    public String getSessionToken() {
        return preferences.getString(KEY_SESSION_TOKEN, "");
    }

    public void setSessionToken(String token) {
        editor.putString(KEY_SESSION_TOKEN, token);
        editor.commit();
    }

    /**
     * The resume JSON last opened in the editor (null clears it).
     */
    public void setSavedJson(String json) {
        editor.putString(KEY_SAVED_JSON, json);
        editor.commit();
    }
}
