package unnamed;

import android.view.View;

public class ExpirationDateClickListener implements View.OnClickListener {
    public final EditPersonalInfoFragment fragment;

    public ExpirationDateClickListener(EditPersonalInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Hides the keyboard first so it does not cover the picker.
        KeyboardUtil.hideKeyboard(fragment.activity);
        // An expiry date may lie in the future, so the picker is not limited to today.
        BaseDialogFragment newFragment = new DatePickerFragment(fragment.tv_Expiration_Date, 3, 1);
        // Skipped when detached, since the fragment manager comes from the host activity.
        if (fragment.getActivity() != null) {
            newFragment.show(fragment.getActivity().getSupportFragmentManager(), "datePicker");
        }
    }
}
