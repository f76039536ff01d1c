package unnamed;

import com.resumebuilder.cvmaker.R;

/** layout resource ids under the names the code uses; each equals its R field. */
public final class LayoutIds {
    public static final int include_ob_rate_us_bottom_dialog = R.layout.include_ob_rate_us_bottom_dialog;
    public static final int include_ob_rate_us_dialog_five_star = R.layout.include_ob_rate_us_dialog_five_star;
    public static final int include_ob_rate_us_dialog_full_screen = R.layout.include_ob_rate_us_dialog_full_screen;
    public static final int include_ob_rate_us_dialog_konfttie = R.layout.include_ob_rate_us_dialog_konfttie;
    public static final int include_ob_rate_us_dialog_lottie = R.layout.include_ob_rate_us_dialog_lottie;
    public static final int include_ob_rate_us_dialog_threshold = R.layout.include_ob_rate_us_dialog_threshold;
    public static final int include_ob_rate_us_playstore = R.layout.include_ob_rate_us_playstore;
    public static final int ob_ads_fragment_apps = R.layout.ob_ads_fragment_apps;
    public static final int ob_admob_ad_banner_view_fix_height = R.layout.ob_admob_ad_banner_view_fix_height;
}
