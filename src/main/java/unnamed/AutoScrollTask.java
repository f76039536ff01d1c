/*
 * Moves the activity's ad pager forward one page, then reposts itself on the activity's handler to
 * run again five seconds later.
 */
package unnamed;

import com.ui.activity.NEWBusinessCardMainActivity;

public class AutoScrollTask implements Runnable {
    public final NEWBusinessCardMainActivity activity;

    public AutoScrollTask(NEWBusinessCardMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // For a count of 3 on page 2, the index becomes 3; the next run sees 3 >= 3 and goes back
        // to 0.
        if (activity.placeholderCount >= activity.adPager.getAdapter().getCount()) {
            activity.placeholderCount = 0;
        } else {
            activity.placeholderCount = activity.adPager.getCurrentItem() + 1;
        }
        activity.adPager.setCurrentItem(activity.placeholderCount, true);
        activity.handler.postDelayed(this, 5000L);
    }
}
