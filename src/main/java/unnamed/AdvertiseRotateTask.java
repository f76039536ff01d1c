package unnamed;

/**
 * Moves FeaturedAdsFragment's ad pager one page on every 2.5 s, back to the first after the last.
 */
public class AdvertiseRotateTask implements Runnable {
    public final FeaturedAdsFragment fragment;

    public AdvertiseRotateTask(FeaturedAdsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Reschedules only while handler, pager and adapter all exist, so the loop ends once the
        // view is gone.
        if (fragment.handler != null && fragment.advertisePager != null && fragment.advertisePager.getAdapter() != null) {
            // Position can reach the page count: with 3 pages, leaving page 2 sets 3, and the next
            // run resets to 0.
            if (fragment.position >= fragment.advertisePager.getAdapter().getCount()) {
                fragment.position = 0;
            } else {
                fragment.position = fragment.advertisePager.getCurrentItem() + 1;
            }
            fragment.advertisePager.setCurrentItem(fragment.position, true);
            fragment.handler.schedule(this, 2500);
        }
    }
}
