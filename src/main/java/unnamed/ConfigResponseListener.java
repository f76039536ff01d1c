package unnamed;

import com.android.volley.Response;

/**
 * Session reply asked for by RecommendedAppsFragment.requestConfig: keeps the new session token.
 */
public class ConfigResponseListener implements Response.Listener<ConfigResponse> {
    public final RecommendedAppsFragment fragment;

    public ConfigResponseListener(RecommendedAppsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(ConfigResponse response) {
        // Hidden on every reply, even one without a token.
        fragment.hideProgressBar();
        if (response != null && response.getResponse() != null) {
            String token = response.getResponse().getSessionToken();
            // A null or empty token leaves the stored one unchanged.
            if (token != null && !token.isEmpty()) {
                AppPreferences.getInstance().setSessionToken(token);
            }
        }
    }
}
