package unnamed;

import com.ui.activity.EditActivity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.core.database.providers.BusinessCardContentProvider;
import com.google.gson.Gson;
import com.resumebuilder.cvmaker.R;
import com.ui.activity.BusinessCardMainActivity;

import java.util.ArrayList;

/**
 * One page of a catalog: the templates of an offline catalog (its JSON image list), of the
 * featured templates, or of the catalog's templates in the json cache. A tap shows the card-click
 * ad; the host then saves (opens) the tapped template, itemData.
 */
public class CardFragment extends Fragment implements ImageAdapter.Listener {
    public ItemData itemData;
    public String json = "";
    public int catalogId;
    public int isFeatured;
    public RecyclerView templateList;

    /**
     * Only json, catalogId and isFeatured go into the arguments, so they survive fragment
     * recreation.
     */
    public static CardFragment newInstance(String json, int type, int catalogId, int isFeatured, int fromFragment) {
        CardFragment fragment = new CardFragment();
        Bundle args = new Bundle();
        args.putString("json_obj", json);
        args.putInt("catalog_id", catalogId);
        args.putInt("is_featured", isFeatured);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // A missing key falls back to "", which makes getTemplates read the json cache.
            json = args.getString("json_obj", "");
            catalogId = args.getInt("catalog_id");
            isFeatured = args.getInt("is_featured");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_templates, container, false);
        templateList = view.findViewById(R.id.templateList);
        templateList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh adapter on every resume picks up templates cached while the page was hidden.
        templateList.setAdapter(new ImageAdapter(getActivity(), getTemplates(), this));
    }

    /**
     * An offline catalog's own image list, else the cached templates that are featured or of
     * this catalog, in the order they were stored.
     */
    public ArrayList<ItemData> getTemplates() {
        // Gson throws on malformed JSON, so an offline catalog's json must parse as an
        // ImageListRequest.
        ImageListRequest offline = json == null || json.isEmpty() ? null : new Gson().fromJson(json, ImageListRequest.class);
        // A present but empty image list is returned as is, and the cache is not queried.
        if (offline != null && offline.getImageList() != null) {
            return offline.getImageList();
        }
        ArrayList<ItemData> templates = new ArrayList<>();
        // The featured flag wins over the catalog. Example: isFeatured 0 and catalogId 7 give
        // "catalog_id = ?" with "7". isFeatured 1 gives "is_featured = ?" with "1".
        String selection = isFeatured == 1 ? "is_featured = ?" : "catalog_id = ?";
        String value = isFeatured == 1 ? "1" : String.valueOf(catalogId);
        // Needs an attached activity; onResume is the caller.
        Cursor cursor = getActivity().getContentResolver().query(BusinessCardContentProvider.CONTENT_URI_JSON,
                new String[]{"json_id", "sample_image"}, selection, new String[]{value}, "id ASC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                ItemData item = new ItemData();
                // Cache rows are always online templates, so openCard sends them by json id.
                item.setIsOffline(0);
                item.setJsonId(cursor.getInt(0));
                item.setSampleImg(cursor.getString(1));
                templates.add(item);
            }
            cursor.close();
        }
        return templates;
    }

    @Override
    public void onItemClick(ItemData item) {
        // Kept so the host can open this template after the ad closes.
        itemData = item;
        // The host must be a BusinessCardMainActivity, or this cast throws.
        BusinessCardMainActivity activity = (BusinessCardMainActivity) getActivity();
        // Buyers skip the ad and the template opens at once.
        if (AppPreferences.getInstance().isPurchased()) {
            activity.openBusinessCard();
        } else if (ActivityUtil.isActivityValid(activity)) {
            AdManager.getInstance().showInterstitialAd(activity, activity, InterstitialAdManager.AdTrigger.CARD_CLICK, true);
        }
    }

    /**
     * Opens the template in EditActivity: an offline one with its JSON, else by its json id.
     */
    public void openCard(int isOffline, int jsonId, String json, String sampleImg) {
        Intent intent = new Intent(getActivity(), EditActivity.class);
        intent.putExtra("type", 1);
        // Only 1 counts as offline; any other value sends the json id and no JSON.
        if (isOffline == 1) {
            intent.putExtra("json_obj", json);
        } else {
            intent.putExtra("json_id", jsonId);
        }
        // The sample image is sent for both kinds.
        intent.putExtra("sample_img", sampleImg);
        startActivity(intent);
    }
}
