package unnamed;

import com.resumebuilder.cvmaker.R;

/**
 * String ids of the in-house ads screens.
 */
public final class ProviderStringIds {
    /**
     * These screens read their string ids through this class rather than through R.
     */
    public static final int app_name = R.string.app_name;
    public static final int category_app_id = R.string.category_app_id;
    public static final int category_game_id = R.string.category_game_id;
    public static final int err_error_list = R.string.err_error_list;
    public static final int err_no_app_found = R.string.err_no_app_found;
    public static final int plateform_id = R.string.plateform_id;
}
