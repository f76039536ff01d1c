package unnamed;

import com.resumebuilder.cvmaker.R;

/** string resource ids under the names the code uses; each equals its R field. */
public final class StringIds {
    /**
     * Each constant reads the R field of the same name, so renaming or deleting a string resource
     * fails the build here rather than at run time. Names keep the resources' spelling as it
     * stands.
     */
    public static final int adv_cat_id = R.string.adv_cat_id;
    public static final int banner_ad1 = R.string.banner_ad1;
    public static final int banner_ad2_exit_dialog = R.string.banner_ad2_exit_dialog;
    /**
     * The interstitial ids run from ad1 to ad5. Three of them carry a place in their name; ad4 and
     * ad5 do not.
     */
    public static final int interstitial_ad1_card_click = R.string.interstitial_ad1_card_click;
    public static final int interstitial_ad2_save = R.string.interstitial_ad2_save;
    public static final int interstitial_ad3_inside_editor = R.string.interstitial_ad3_inside_editor;
    public static final int interstitial_ad4 = R.string.interstitial_ad4;
    public static final int interstitial_ad5 = R.string.interstitial_ad5;
    /**
     * The rate-us and rewarded-ad message ids keep the resources' own spellings, such as failt and
     * lenght. Correcting the spelling here alone would not compile.
     */
    public static final int ob_rate_us_dialog_err_no_app_found = R.string.ob_rate_us_dialog_err_no_app_found;
    public static final int obadmob_rewarded_ad_failt_to_load = R.string.obadmob_rewarded_ad_failt_to_load;
    public static final int obadmob_rewarded_ad_failt_to_show = R.string.obadmob_rewarded_ad_failt_to_show;
    /**
     * The star titles come as one set of titles and one set of sub titles, each for one to five
     * stars. Alongside them are five word labels, from terrible to excellent, plus the dialog's
     * other texts.
     */
    public static final int obrateus_dialog_bottom_bed = R.string.obrateus_dialog_bottom_bed;
    public static final int obrateus_dialog_bottom_excellent = R.string.obrateus_dialog_bottom_excellent;
    public static final int obrateus_dialog_bottom_five_star_title = R.string.obrateus_dialog_bottom_five_star_title;
    public static final int obrateus_dialog_bottom_four_star_title = R.string.obrateus_dialog_bottom_four_star_title;
    public static final int obrateus_dialog_bottom_good = R.string.obrateus_dialog_bottom_good;
    public static final int obrateus_dialog_bottom_okay = R.string.obrateus_dialog_bottom_okay;
    public static final int obrateus_dialog_bottom_one_start_title = R.string.obrateus_dialog_bottom_one_start_title;
    public static final int obrateus_dialog_bottom_sub_five_star_title = R.string.obrateus_dialog_bottom_sub_five_star_title;
    public static final int obrateus_dialog_bottom_sub_four_star_title = R.string.obrateus_dialog_bottom_sub_four_star_title;
    public static final int obrateus_dialog_bottom_sub_one_star_title = R.string.obrateus_dialog_bottom_sub_one_star_title;
    public static final int obrateus_dialog_bottom_sub_three_star_title = R.string.obrateus_dialog_bottom_sub_three_star_title;
    public static final int obrateus_dialog_bottom_sub_title = R.string.obrateus_dialog_bottom_sub_title;
    public static final int obrateus_dialog_bottom_sub_two_star_title = R.string.obrateus_dialog_bottom_sub_two_star_title;
    public static final int obrateus_dialog_bottom_terrible = R.string.obrateus_dialog_bottom_terrible;
    public static final int obrateus_dialog_bottom_three_start_title = R.string.obrateus_dialog_bottom_three_start_title;
    public static final int obrateus_dialog_bottom_two_start_title = R.string.obrateus_dialog_bottom_two_start_title;
    public static final int obrateus_dialog_confirm_lottie_rating_title = R.string.obrateus_dialog_confirm_lottie_rating_title;
    public static final int obrateus_dialog_confirm_no = R.string.obrateus_dialog_confirm_no;
    public static final int obrateus_dialog_confirm_rating_title = R.string.obrateus_dialog_confirm_rating_title;
    public static final int obrateus_dialog_confirm_yes = R.string.obrateus_dialog_confirm_yes;
    public static final int obrateus_dialog_feedback_hint = R.string.obrateus_dialog_feedback_hint;
    public static final int obrateus_dialog_full_screen_confirm_sub_title = R.string.obrateus_dialog_full_screen_confirm_sub_title;
    public static final int obrateus_dialog_rate = R.string.obrateus_dialog_rate;
    public static final int obrateus_dialog_send_feedback = R.string.obrateus_dialog_send_feedback;
    public static final int obrateus_dialog_sub_title_feedback = R.string.obrateus_dialog_sub_title_feedback;
    public static final int obrateus_dialog_sub_title_rate = R.string.obrateus_dialog_sub_title_rate;
    public static final int obrateus_dialog_sub_title_rate_after_purchase = R.string.obrateus_dialog_sub_title_rate_after_purchase;
    public static final int obrateus_dialog_threshold_sub_title_rate = R.string.obrateus_dialog_threshold_sub_title_rate;
    public static final int obrateus_dialog_threshold_title_rate = R.string.obrateus_dialog_threshold_title_rate;
    public static final int obrateus_dialog_title_feedback = R.string.obrateus_dialog_title_feedback;
    public static final int obrateus_dialog_title_rate = R.string.obrateus_dialog_title_rate;
    public static final int obrateus_err_string_lenght = R.string.obrateus_err_string_lenght;
    /**
     * Each test_ id matches one ad id above: banner 1 and 2, and interstitial 1 to 5. publisher_id
     * and adv_cat_id have no test twin.
     */
    public static final int publisher_id = R.string.publisher_id;
    public static final int test_banner_ad1 = R.string.test_banner_ad1;
    public static final int test_banner_ad2_exit_dialog = R.string.test_banner_ad2_exit_dialog;
    public static final int test_interstitial_ad1_card_click = R.string.test_interstitial_ad1_card_click;
    public static final int test_interstitial_ad2_save = R.string.test_interstitial_ad2_save;
    public static final int test_interstitial_ad3_inside_editor = R.string.test_interstitial_ad3_inside_editor;
    public static final int test_interstitial_ad4 = R.string.test_interstitial_ad4;
    public static final int test_interstitial_ad5 = R.string.test_interstitial_ad5;
}
