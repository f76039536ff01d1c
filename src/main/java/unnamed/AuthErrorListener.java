package unnamed;

import android.app.Dialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A failed token request of the LinkedIn sign-in (the service answers an unknown or used code
 * with an OAuth error): logs it and closes the sign-in dialog.
 */
public class AuthErrorListener implements Response.ErrorListener {

    @Override
    public void onErrorResponse(VolleyError error) {
        // networkResponse is null when no HTTP answer came back, such as a timeout or no
        // connection; the error's text is logged then.
        String body = error.networkResponse == null ? String.valueOf(error) : new String(error.networkResponse.data);
        ErrorUtils.log("AuthErrorListener", "Access token request failed: " + body);
        // The dialog is closed on failure too, and may already be gone.
        Dialog dialog = LinkedinConfig.dialog;
        if (dialog != null) dialog.dismiss();
    }
}
