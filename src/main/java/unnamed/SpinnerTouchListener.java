package unnamed;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

/**
 * Hides the keyboard when a spinner of an editor is touched, so it does not cover the drop-down;
 * the spinner then handles the touch itself.
 */
public class SpinnerTouchListener implements View.OnTouchListener {
    /**
     * Read from the fragment at construction, so this is the activity the fragment was attached to
     * then.
     */
    public final Activity activity;

    public SpinnerTouchListener(EditLanguageFragment fragment) { this.activity = fragment.activity; }

    public SpinnerTouchListener(EditPersonalInfoFragment fragment) { this.activity = fragment.activity; }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        KeyboardUtil.hideKeyboard(activity);
        // Returning false leaves the touch unconsumed, so the spinner still opens its drop-down.
        return false;
    }
}
