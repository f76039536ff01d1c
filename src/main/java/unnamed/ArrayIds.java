package unnamed;

import com.resumebuilder.cvmaker.R;

/** array resource ids under the names the code uses; each equals its R field. */
public final class ArrayIds {
    /**
     * Alias of R.array.obrateus_dialog_threshold_title_list; a renamed resource fails to compile
     * here.
     */
    public static final int obrateus_dialog_threshold_title_list = R.array.obrateus_dialog_threshold_title_list;
}
