package unnamed;

import android.view.MotionEvent;
import android.view.View;

public class DescriptionTouchListener3 implements View.OnTouchListener {
    public final EditDescriptionFragment fragment;

    public DescriptionTouchListener3(EditDescriptionFragment fragment) { this.fragment = fragment; }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // While the description has focus, the parent may not intercept touches, so the field
        // scrolls its own text; a scroll action hands control back and is consumed.
        if (fragment.et_Description.hasFocus()) {
            view.getParent().requestDisallowInterceptTouchEvent(true);
            if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_SCROLL) {
                view.getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            }
        }
        return false;
    }
}
