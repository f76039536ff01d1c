package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * Base of the in-house ads screens: it keeps the host activity while attached.
 */
public class AdsBaseFragment extends Fragment {
    public Activity baseActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        baseActivity = getActivity();
    }

    @Override
    public void onDetach() {
        // Null from here on, so callbacks arriving after detach must check it.
        baseActivity = null;
        super.onDetach();
    }
}
