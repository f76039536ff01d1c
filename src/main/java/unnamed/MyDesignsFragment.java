package unnamed;

import com.ui.activity.EditActivity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.core.database.providers.BusinessCardContentProvider;
import com.resumebuilder.cvmaker.R;
import com.ui.activity.NEWBusinessCardMainActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Home's MY DESIGNS tab: the saved designs of CONTENT_URI, newest first, by file name. A tap asks
 * home for the card-click ad; home then reopens the design through openSelectedDesign.
 */
public class MyDesignsFragment extends Fragment implements AdapterView.OnItemClickListener {
    public final ArrayList<Integer> designIds = new ArrayList<>();
    public final ArrayList<ReEditData> designs = new ArrayList<>();
    public int selectedPosition = -1;
    public ListView designList;
    public TextView emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        designList = view.findViewById(R.id.itemList);
        emptyView = view.findViewById(R.id.emptyView);
        emptyView.setText(R.string.no_designs);
        designList.setEmptyView(emptyView);
        designList.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (designList == null || getActivity() == null) {
            return;
        }
        designIds.clear();
        designs.clear();
        ArrayList<String> names = new ArrayList<>();
        Cursor cursor = getActivity().getContentResolver().query(BusinessCardContentProvider.CONTENT_URI,
                new String[]{"id", "json_data", "type", "url"}, null, null, "updated_time DESC, id DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                ReEditData design = new ReEditData();
                design.setJsonData(cursor.getString(1));
                design.setType(cursor.getInt(2));
                design.setUrl(cursor.getString(3));
                designIds.add(cursor.getInt(0));
                designs.add(design);
                names.add(design.getUrl());
            }
            cursor.close();
        }
        designList.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectedPosition = position;
        ((NEWBusinessCardMainActivity) getActivity()).showCardClickAd();
    }

    /**
     * Reopens the tapped design in EditActivity with its row id and saved JSON.
     */
    public void openSelectedDesign() {
        if (selectedPosition < 0 || selectedPosition >= designs.size()) {
            return;
        }
        ReEditData design = designs.get(selectedPosition);
        Intent intent = new Intent(getActivity(), EditActivity.class);
        intent.putExtra("re_edit_id", designIds.get(selectedPosition).intValue());
        intent.putExtra("json_obj", design.getJsonData());
        intent.putExtra("type", design.getType().intValue());
        // An image design is stored by file name only; it lies where the image export saves it.
        intent.putExtra("sample_img", design.getType().intValue() != 1 ? design.getUrl() : Uri.fromFile(new File(
                getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES), design.getUrl())).toString());
        startActivity(intent);
    }
}
