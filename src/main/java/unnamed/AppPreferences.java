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
    /**
     * These names are the keys already stored on devices; renaming one loses the saved value.
     */
    private static final String PREFS_NAME = "resume_maker_preferences";
    private static final String KEY_IS_PURCHASED = "is_purchased";
    private static final String KEY_SESSION_TOKEN = "session_token";
    private static final String KEY_SAVED_JSON = "saved_json";
    private static final String KEY_PURCHASED_DETAIL = "purchased_detail";
    private static final String KEY_LIFE_TIME_PRICE_DETAILS = "active_life_time_price_details";
    private static final String KEY_WEEKLY_PRICE_DETAILS = "active_weekly_price_details";
    private static final String KEY_MONTHLY_PRICE_DETAILS = "active_monthly_price_details";
    private static final String KEY_SIX_MONTH_PRICE_DETAILS = "active_six_months_price_details";
    private static final String KEY_TWELVE_MONTH_PRICE_DETAILS = "active_twelve_months_price_details";
    private static final String KEY_INACTIVE_WEEKLY_PRICE_DETAILS = "inactive_weekly_price_details";
    private static final String KEY_INACTIVE_MONTHLY_PRICE_DETAILS = "inactive_monthly_price_details";
    private static final String KEY_INACTIVE_SIX_MONTH_PRICE_DETAILS = "inactive_six_months_price_details";
    private static final String KEY_INACTIVE_TWELVE_MONTH_PRICE_DETAILS = "inactive_twelve_months_price_details";

    /**
     * init(Context) must run before any getter or setter, or preferences and editor are still
     * null.
     */
    private static AppPreferences instance;

    public SharedPreferences preferences;
    /**
     * One Editor shared by every writer. Changes a caller puts without committing go out with the
     * next commit() any setter makes.
     */
    public SharedPreferences.Editor editor;

    public static AppPreferences getInstance() {
        if (instance == null) {
            instance = new AppPreferences();
        }
        return instance;
    }

    public void init(Context context) {
        // The application context keeps no activity alive.
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * The one stored purchase flag: true only after the billing code has recorded a purchase.
     */
    public boolean isPurchased() {
        // false until a purchase has been written.
        return preferences.getBoolean(KEY_IS_PURCHASED, false);
    }

    public void setPurchased(boolean purchased) {
        editor.putBoolean(KEY_IS_PURCHASED, purchased);
        // commit() writes to disk before returning; its success result is ignored.
        editor.commit();
    }

    /**
     * The backend session token sent as "Authorization: Bearer"; "" until a session has been created.
     */
    public String getSessionToken() {
        // Returns "", never null, when no token is stored.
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

    /**
     * The Gson JSON of the purchase that made the user premium; "" when there is none.
     */
    public String getPurchasedDetail() {
        return preferences.getString(KEY_PURCHASED_DETAIL, "");
    }

    public void setPurchasedDetail(String purchaseJson) {
        editor.putString(KEY_PURCHASED_DETAIL, purchaseJson);
        editor.commit();
    }

    /**
     * Last known store details of each plan, as the Gson JSON of a ProductDetailsInfo; "" until
     * the store has answered once.
     */
    public String getLifeTimeProductDetails() {
        // No setter here. This key and the inactive ones are written by callers through editor.
        return preferences.getString(KEY_LIFE_TIME_PRICE_DETAILS, "");
    }

    public String getActiveWeeklyPriceDetails() {
        return preferences.getString(KEY_WEEKLY_PRICE_DETAILS, "");
    }

    public void setActiveWeeklyPriceDetails(String json) {
        editor.putString(KEY_WEEKLY_PRICE_DETAILS, json);
        editor.commit();
    }

    public String getActiveMonthlyPriceDetails() {
        return preferences.getString(KEY_MONTHLY_PRICE_DETAILS, "");
    }

    public void setActiveMonthlyPriceDetails(String json) {
        editor.putString(KEY_MONTHLY_PRICE_DETAILS, json);
        editor.commit();
    }

    public String getActiveSixMonthPriceDetails() {
        return preferences.getString(KEY_SIX_MONTH_PRICE_DETAILS, "");
    }

    public void setActiveSixMonthPriceDetails(String json) {
        editor.putString(KEY_SIX_MONTH_PRICE_DETAILS, json);
        editor.commit();
    }

    public String getActiveTwelveMonthPriceDetails() {
        return preferences.getString(KEY_TWELVE_MONTH_PRICE_DETAILS, "");
    }

    public void setActiveTwelveMonthPriceDetails(String json) {
        editor.putString(KEY_TWELVE_MONTH_PRICE_DETAILS, json);
        editor.commit();
    }

    /**
     * Store details of the retired ids of each plan, as the Gson JSON of a HashMap from product id
     * to ProductDetailsInfo; "" until the store has answered once.
     */
    public String getInactiveWeeklyPriceDetails() {
        // Each key holds a map from product id to details, unlike the active keys' single object.
        return preferences.getString(KEY_INACTIVE_WEEKLY_PRICE_DETAILS, "");
    }

    public String getInactiveMonthlyPriceDetails() {
        return preferences.getString(KEY_INACTIVE_MONTHLY_PRICE_DETAILS, "");
    }

    public String getInactiveSixMonthPriceDetails() {
        return preferences.getString(KEY_INACTIVE_SIX_MONTH_PRICE_DETAILS, "");
    }

    public String getInactiveTwelveMonthPriceDetails() {
        return preferences.getString(KEY_INACTIVE_TWELVE_MONTH_PRICE_DETAILS, "");
    }
}
