package unnamed;

import com.resumebuilder.cvmaker.R;

/** style resource ids under the names the code uses; each equals its R field. */
public final class StyleIds {
    /**
     * This must keep the resource's name, since it reads R.style by that same name.
     */
    public static final int AppBottomSheetDialogTheme = R.style.AppBottomSheetDialogTheme;
}
