package unnamed;

import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * Small text helpers of the billing code and the premium screen.
 */
public class PercentTextBuilder {

    /**
     * A builder holding the parts in order, for callers that append more.
     */
    public static StringBuilder concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        // No parts give an empty builder; a null part is appended as the text "null".
        for (String part : parts) {
            builder.append(part);
        }
        return builder;
    }

    /**
     * Colours the text from a colour resource while the fragment is attached.
     */
    public static void setTextColorRes(Fragment fragment, int colorRes, TextView textView) {
        // A detached fragment has no context and requireContext would throw, so the colour is then
        // skipped.
        if (fragment.isAdded() && textView != null) {
            textView.setTextColor(ContextCompat.getColor(fragment.requireContext(), colorRes));
        }
    }
}
