package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A failed session request of RecommendedAppsFragment: the error view shows while the list is empty.
 */
public class ConfigErrorListener implements Response.ErrorListener {
    public final RecommendedAppsFragment fragment;

    public ConfigErrorListener(RecommendedAppsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The progress bar is hidden even when the fragment is detached, so hideProgressBar must
        // allow that.
        fragment.hideProgressBar();
        if (fragment.getActivity() != null && fragment.isAdded()) {
            // The error view is shown only while the fragment is attached.
            RecommendedAppsFragment.showErrorView(fragment);
        }
    }
}
