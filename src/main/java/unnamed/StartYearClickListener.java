package unnamed;

import android.view.View;

public class StartYearClickListener implements View.OnClickListener {

    public final WorkExpEditFragment fragment;

    public StartYearClickListener(WorkExpEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Hides the keyboard first so it does not cover the picker.
        KeyboardUtil.hideKeyboard(fragment.activity);
        // Same picker and target views as StartMonthClickListener; only the third argument, 2
        // here, differs.
        BaseDialogFragment newFragment = new DatePickerFragment(fragment.tv_Start_Month, fragment.tv_Start_Year, 2, 0);
        // Skipped when detached, since the fragment manager comes from the host activity.
        if (fragment.getActivity() != null) {
            // The tag datePicker is shared with the month picker in the fragment manager.
            newFragment.show(fragment.getActivity().getSupportFragmentManager(), "datePicker");
        }
    }
}
