package unnamed;

import android.view.View;

/**
 * The Cancel button of a section editor: closes the editor without a result.
 */
public class CancelClickListener implements View.OnClickListener {
    public final BaseFragment owner;

    public CancelClickListener(final BaseFragment owner) {
        this.owner = owner;
    }

    /**
     * owner.baseActivity must be set by the time the button can be pressed. Without a result, the
     * caller takes this as a cancel.
     */
    @Override
    public void onClick(View v) {
        // Closes the host activity without setting a result.
        owner.baseActivity.finish();
    }
}
