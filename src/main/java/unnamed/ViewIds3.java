package unnamed;

import com.resumebuilder.cvmaker.R;

/**
 * View ids of the AdMob banner layout.
 */
public final class ViewIds3 {
    public static final int adViewContainer = R.id.adViewContainer;
    public static final int dividerBottom = R.id.dividerBottom;
    public static final int dividerTop = R.id.dividerTop;
    public static final int layLoadingView = R.id.layLoadingView;
}
