package unnamed;

import com.resumebuilder.cvmaker.R;

/**
 * String ids that name the in-house ads session preferences file.
 */
public final class InHouseStringIds {
    public static final int app_content_provider = R.string.app_content_provider;
    public static final int ob_ads_content_provider = R.string.ob_ads_content_provider;
}
