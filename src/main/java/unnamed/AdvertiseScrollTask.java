package unnamed;

import com.ui.activity.BusinessCardMainActivity;

/**
 * Advances BusinessCardMainActivity's advertise pager every 5 s, as AutoScrollTask does on the
 * newer home screen.
 */
public class AdvertiseScrollTask implements Runnable {
    public final BusinessCardMainActivity activity;

    public AdvertiseScrollTask(BusinessCardMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // No null checks: the pager must have its adapter before this task is first posted.
        if (activity.advertisePosition >= activity.advertisePager.getAdapter().getCount()) {
            activity.advertisePosition = 0;
        } else {
            activity.advertisePosition = activity.advertisePager.getCurrentItem() + 1;
        }
        activity.advertisePager.setCurrentItem(activity.advertisePosition, true);
        // Reposts itself every 5 s and stops only when removed from the handler.
        activity.handler.postDelayed(this, 5000L);
    }
}
