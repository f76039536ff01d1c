package unnamed;

import android.view.View;
import android.widget.CompoundButton;

/**
 * "I currently work here": a current job has no end date, so the end month and year are hidden
 * and emptied, as when a current job is loaded; unchecked shows them again.
 */
public class WorkHereCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final WorkExpEditFragment fragment;

    public WorkHereCheckedListener(WorkExpEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            fragment.layout_End_Month_Year.setVisibility(View.GONE);
            // Both texts are emptied, not only hidden, so a current job keeps no end date even if
            // one was picked before the box was checked.
            fragment.tv_End_Month.setText("");
            fragment.tv_End_Year.setText("");
        } else {
            // Only the row comes back; the end month and year stay empty after an uncheck and must
            // be picked again.
            fragment.layout_End_Month_Year.setVisibility(View.VISIBLE);
        }
    }
}
