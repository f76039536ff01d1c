package unnamed;

import com.resumebuilder.cvmaker.R;

/**
 * Drawable ids the code names, each equal to its R field.
 */
public class DrawableIds {
    public static final int ob_glide_app_img_loader = R.drawable.ob_glide_app_img_loader;
}
