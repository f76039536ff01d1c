package unnamed;

import android.app.Dialog;
import android.content.Context;

/**
 * The LinkedIn sign-in settings, and the dialog and context of the sign-in under way. The sign-in
 * service is not rebuilt: its addresses are built from the backend setting (ApiConstants.BASE_URL).
 */
public class LinkedinConfig {
    public static final String clientId = "cvmaker-client";
    public static final String clientSecret = "cvmaker-secret";
    public static final String redirectUri = ApiConstants.BASE_URL + "auth/linkedin/callback";
    public static final String authorizationUrl = ApiConstants.BASE_URL + "uas/oauth2/authorization";
    public static final String accessTokenUrl = ApiConstants.BASE_URL + "uas/oauth2/accessToken";

    public static Context appContext;
    public static Dialog dialog;
}
