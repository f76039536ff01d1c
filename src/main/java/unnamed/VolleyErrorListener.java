package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Volley error callback for the profile and portfolio editors' session request; passes errors on
 * only while the fragment has an activity.
 */
public class VolleyErrorListener implements Response.ErrorListener {
    public final BaseFragment fragment;

    public VolleyErrorListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    public VolleyErrorListener(PortfolioEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError errorResponse) {
        errorResponse.getMessage();
        FragmentActivity activity = fragment.getActivity();
        // A detached fragment has no activity, so the error is dropped.
        if (activity != null) {
           ErrorUtils.handleVolleyError(errorResponse, activity);
        }
    }
}
