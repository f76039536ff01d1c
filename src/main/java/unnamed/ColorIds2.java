package unnamed;

import com.resumebuilder.cvmaker.R;

/**
 * Colour ids of the in-house ads screens.
 */
public final class ColorIds2 {
    public static final int colorAccent = R.color.colorAccent;
    public static final int obAdsColorEnd = R.color.obAdsColorEnd;
    public static final int obAdsColorStart = R.color.obAdsColorStart;
}
