package unnamed;

import com.resumebuilder.cvmaker.R;

/** drawable resource ids under the names the code uses; each equals its R field. */
public final class DrawableIds {
    public static final int ob_glide_app_img_loader = R.drawable.ob_glide_app_img_loader;
    public static final int ob_rate_us_app_logo_with_shadow = R.drawable.ob_rate_us_app_logo_with_shadow;
    public static final int ob_rate_us_full_screen_img_like = R.drawable.ob_rate_us_full_screen_img_like;
    public static final int ob_rate_us_full_screen_rate_sub_image = R.drawable.ob_rate_us_full_screen_rate_sub_image;
    public static final int ob_rate_us_ic_confused = R.drawable.ob_rate_us_ic_confused;
    public static final int ob_rate_us_ic_excellent = R.drawable.ob_rate_us_ic_excellent;
    public static final int ob_rate_us_ic_good = R.drawable.ob_rate_us_ic_good;
    public static final int ob_rate_us_ic_happy = R.drawable.ob_rate_us_ic_happy;
    public static final int ob_rate_us_ic_sad = R.drawable.ob_rate_us_ic_sad;
    public static final int ob_rate_us_img_one = R.drawable.ob_rate_us_img_one;
    public static final int ob_rate_us_img_three = R.drawable.ob_rate_us_img_three;
    public static final int ob_rate_us_img_two = R.drawable.ob_rate_us_img_two;
    public static final int ob_rate_us_lottie_img_feedback = R.drawable.ob_rate_us_lottie_img_feedback;
    public static final int ob_rate_us_star_icon_fill = R.drawable.ob_rate_us_star_icon_fill;
    public static final int ob_rate_us_star_icon_unfill = R.drawable.ob_rate_us_star_icon_unfill;
}
