package unnamed;

import com.resumebuilder.cvmaker.R;

/**
 * View ids of the in-house ads screens.
 */
public final class ViewIds2 {
    public static final int emptyView = R.id.emptyView;
    public static final int errorProgressBar = R.id.errorProgressBar;
    public static final int errorView = R.id.errorView;
    public static final int labelError = R.id.labelError;
    public static final int layoutFHostFront = R.id.layoutFHostFront;
    public static final int listFirstFiveItemFeatured = R.id.listFirstFiveItemFeatured;
    public static final int listItemLayer = R.id.listItemLayer;
    public static final int listOtherItemFeatured = R.id.listOtherItemFeatured;
    public static final int pagerAdvertise = R.id.pagerAdvertise;
    public static final int sliderView = R.id.sliderView;
    public static final int swipeRefresh = R.id.swipeRefresh;
}
