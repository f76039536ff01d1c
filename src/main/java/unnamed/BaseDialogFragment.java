package unnamed;

import androidx.fragment.app.DialogFragment;

/**
 * Base of the app's dialog fragments (the date picker, the purchase celebration).
 */
public class BaseDialogFragment extends DialogFragment {
}
