/*
 * Touch listener that, while the description field has focus, asks the parent not to intercept
 * touches, so the field gets the gesture.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

public class EditTextTouchListener implements View.OnTouchListener {
    public final EditDescriptionFragment owner;

    public EditTextTouchListener(EditDescriptionFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (owner.et_Description.hasFocus()) {
            // Claims the gesture for the touched view. A scroll action hands it back to the parent
            // and is consumed. Returning false in the other cases lets the view handle the touch
            // normally.
            v.getParent().requestDisallowInterceptTouchEvent(true);
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_SCROLL:
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    return true;
            }
        }
        return false;
    }
}
