package unnamed;

import com.resumebuilder.cvmaker.R;

/** color resource ids under the names the code uses; each equals its R field. */
public final class ColorIds {
    /**
     * Values come from R at build time. Change the colors in resources, not here.
     */
    public static final int obrateus_color_custom_tab_color = R.color.obrateus_color_custom_tab_color;
    public static final int colorAccent = R.color.colorAccent;
    public static final int obAdsColorEnd = R.color.obAdsColorEnd;
    public static final int obAdsColorStart = R.color.obAdsColorStart;
}
