package unnamed;

import com.resumebuilder.cvmaker.R;

/**
 * Layout ids of the in-house ads screens.
 */
public final class LayoutIds2 {
    public static final int ob_ads_fragment_apps = R.layout.ob_ads_fragment_apps;
}
