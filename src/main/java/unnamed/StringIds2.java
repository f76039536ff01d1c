package unnamed;

import com.resumebuilder.cvmaker.R;

/**
 * String ids of the AdMob side of AdManager: ad unit ids, publisher id and messages.
 */
public final class StringIds2 {
    public static final int adv_cat_id = R.string.adv_cat_id;
    public static final int banner_ad1 = R.string.banner_ad1;
    public static final int banner_ad2_exit_dialog = R.string.banner_ad2_exit_dialog;
    public static final int interstitial_ad1_card_click = R.string.interstitial_ad1_card_click;
    public static final int interstitial_ad2_save = R.string.interstitial_ad2_save;
    public static final int interstitial_ad3_inside_editor = R.string.interstitial_ad3_inside_editor;
    public static final int interstitial_ad4 = R.string.interstitial_ad4;
    public static final int interstitial_ad5 = R.string.interstitial_ad5;
    public static final int obadmob_rewarded_ad_failt_to_load = R.string.obadmob_rewarded_ad_failt_to_load;
    public static final int obadmob_rewarded_ad_failt_to_show = R.string.obadmob_rewarded_ad_failt_to_show;
    public static final int publisher_id = R.string.publisher_id;
    public static final int test_banner_ad1 = R.string.test_banner_ad1;
    public static final int test_banner_ad2_exit_dialog = R.string.test_banner_ad2_exit_dialog;
    public static final int test_interstitial_ad1_card_click = R.string.test_interstitial_ad1_card_click;
    public static final int test_interstitial_ad2_save = R.string.test_interstitial_ad2_save;
    public static final int test_interstitial_ad3_inside_editor = R.string.test_interstitial_ad3_inside_editor;
    public static final int test_interstitial_ad4 = R.string.test_interstitial_ad4;
    public static final int test_interstitial_ad5 = R.string.test_interstitial_ad5;
}
