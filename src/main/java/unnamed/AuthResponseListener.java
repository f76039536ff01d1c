package unnamed;

import android.app.Dialog;
import android.content.Context;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The token answer of the LinkedIn sign-in: keeps the access token in the "linkedin" preferences
 * and closes the sign-in dialog.
 */
public class AuthResponseListener implements Response.Listener<String> {
    public static final String PREFS_NAME = "linkedin";
    public static final String KEY_ACCESS_TOKEN = "access_token";

    public final Context context;

    public AuthResponseListener(Context context) {
        this.context = context;
    }

    @Override
    public void onResponse(String response) {
        try {
            // getString throws JSONException when the body isn't JSON or has no access_token;
            // nothing is stored then.
            String accessToken = new JSONObject(response).getString(KEY_ACCESS_TOKEN);
            // apply() writes in the background; readers of the "linkedin" preferences see the new
            // value at once.
            context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                    .putString(KEY_ACCESS_TOKEN, accessToken).apply();
        } catch (JSONException e) {
            ErrorUtils.log("AuthResponseListener", "No access token in: " + response);
        }
        // Closes the dialog whether or not a token was stored.
        Dialog dialog = LinkedinConfig.dialog;
        if (dialog != null) dialog.dismiss();
    }
}
