/*
 * Click listener that finishes the host's activity each time the view it is attached to is
 * clicked.
 */
package unnamed;

import android.view.View;

public class FinishClickListener implements View.OnClickListener {

    public final FragmentHost owner;

    public FinishClickListener(final FragmentHost fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View view) {
        owner.activity.finish();
    }
}
