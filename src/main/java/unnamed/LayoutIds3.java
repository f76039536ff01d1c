package unnamed;

import com.resumebuilder.cvmaker.R;

/**
 * Layout ids of the AdMob banner.
 */
public final class LayoutIds3 {
    public static final int ob_admob_ad_banner_view_fix_height = R.layout.ob_admob_ad_banner_view_fix_height;
}
