package unnamed;

/**
 * Turns the bottom sheet's image pager one page on, back to the first after the last, and reposts
 * itself until a touch on a page removes it.
 */
public class AutoScrollRunnable implements Runnable {
    public final RatingDialog host;

    public AutoScrollRunnable(RatingDialog host) {
        this.host = host;
    }

    @Override
    public void run() {
        // Wraps with modulo: 4 pages, current 3 gives 0. maxPages must be above 0.
        host.pageIndex = (host.viewPager.getCurrentItem() + 1) % host.maxPages;
        host.viewPager.setCurrentItem(host.pageIndex, true);
        // Turns a page every 1.5 s until removed from scrollHandler.
        host.scrollHandler.postDelayed(this, 1500L);
    }
}
