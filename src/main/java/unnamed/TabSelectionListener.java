package unnamed;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.ui.activity.new_activity.MainEditorActivity;

/**
 * Brings the preview up to date with the Basic tab's edits each time its tab is selected.
 */
public class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    public final MainEditorActivity activity;

    public TabSelectionListener(MainEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The fragment is found by tab position, so the tab order and the adapter order must
        // match.
        Fragment fragment = activity.adapter.getFragment(tab.getPosition());
        // Other tabs need no refresh when selected, and reselecting the preview tab does not
        // refresh it either.
        if (fragment instanceof PreviewFragment) {
            ((PreviewFragment) fragment).showResume();
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
