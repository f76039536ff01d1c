package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * Lets a section editor's multi-line description scroll its own text inside the scrolling form.
 */
public class DescriptionTouchListener implements View.OnTouchListener {
    public final EditText et_Description;

    public DescriptionTouchListener(WorkExpEditFragment fragment) { this.et_Description = fragment.et_Description; }

    public DescriptionTouchListener(PortfolioEditFragment fragment) { this.et_Description = fragment.et_Description; }

    public DescriptionTouchListener(EditCareerHighlightFragment fragment) { this.et_Description = fragment.et_Description; }

    public DescriptionTouchListener(CustomSectionEditFragment fragment) { this.et_Description = fragment.et_Description; }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // While the description has focus, the parent may not intercept touches, so the field
        // scrolls its own text; lifting the finger hands control back, and the field still gets it.
        if (et_Description.hasFocus()) {
            view.getParent().requestDisallowInterceptTouchEvent(true);
            if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                view.getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
        }
        return false;
    }
}
