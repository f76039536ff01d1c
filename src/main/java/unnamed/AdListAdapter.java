package unnamed;

import android.app.Activity;

import com.resumebuilder.cvmaker.R;

import java.util.ArrayList;

/**
 * The vertical list of in-house ads: a row with logo, name and description.
 */
public class AdListAdapter extends FirstFiveAdapter {

    public AdListAdapter(Activity activity, ImageLoader imageLoader, ArrayList<AdvertiseItem> advertiseList) {
        super(activity, imageLoader, advertiseList);
    }

    @Override
    public int getItemLayout() {
        // Only the row layout differs from FirstFiveAdapter; binding and clicks are inherited.
        return R.layout.ob_ads_item;
    }
}
