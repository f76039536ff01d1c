package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.resumebuilder.cvmaker.R;
import com.ui.activity.BusinessCardMainActivity;

import java.util.ArrayList;

/**
 * Home's CATEGORIES tab: the categories of the sync table. A tap opens that category's screen.
 */
public class CategoriesFragment extends Fragment implements AdapterView.OnItemClickListener {
    public final ArrayList<CategoryEntry> categories = new ArrayList<>();
    public ListView categoryList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        categoryList = view.findViewById(R.id.itemList);
        categoryList.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on each resume so positions match the names shown.
        categories.clear();
        categories.addAll(new SyncStatusDao(getActivity()).getCategories());
        ArrayList<String> names = new ArrayList<>();
        for (CategoryEntry category : categories) {
            names.add(category.getName());
        }
        // Names are shown in the order the sync table returns them, and positions index
        // categories.
        categoryList.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), BusinessCardMainActivity.class);
        // Each category needs a catalog id, since intValue() on null throws.
        intent.putExtra("catalog_id", categories.get(position).getCatalogId().intValue());
        startActivity(intent);
    }
}
