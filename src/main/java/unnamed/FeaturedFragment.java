package unnamed;

import android.os.Bundle;

import com.ui.activity.NEWBusinessCardMainActivity;

/**
 * Home's FEATURED tab: the featured templates of the json cache. A tap asks home for the
 * card-click ad; home then opens selectedItem through openTemplate.
 */
public class FeaturedFragment extends CardFragment {
    public ItemData selectedItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isFeatured = 1;
    }

    @Override
    public void onItemClick(ItemData item) {
        selectedItem = item;
        ((NEWBusinessCardMainActivity) getActivity()).showCardClickAd();
    }

    public void openTemplate(int isOffline, int jsonId, String json, String sampleImg) {
        openCard(isOffline, jsonId, json, sampleImg);
    }
}
