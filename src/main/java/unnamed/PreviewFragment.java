package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.resumebuilder.cvmaker.R;
import com.ui.activity.BaseFragmentActivity;
import com.ui.activity.new_activity.MainEditorActivity;

/**
 * Tab 1 of the editor: the resume being edited (EditorSession.pendingData) as text, and its export as a PDF or an
 * image in PdfPreviewFragment (BaseFragmentActivity number 19).
 */
public class PreviewFragment extends Fragment implements View.OnClickListener {

    public TextView txtResume;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_preview, container, false);
        txtResume = view.findViewById(R.id.txtResume);
        view.findViewById(R.id.btnPdf).setOnClickListener(this);
        view.findViewById(R.id.btnImage).setOnClickListener(this);
        // Filled once when the view is created; later edits show only when showResume runs again.
        showResume();
        return view;
    }

    /**
     * Each section's title followed by its items, as the Basic tab lists them.
     */
    public void showResume() {
        PortfolioPayload resume = EditorSession.getInstance().pendingData;
        // Before the view exists or before data is loaded there is nothing to print, and the text
        // is left as it was.
        if (txtResume == null || resume == null || resume.getSections() == null) {
            return;
        }
        StringBuilder text = new StringBuilder();
        for (PortfolioSection section : resume.getSections()) {
            // Each section gives its title, a blank line, then each item followed by a blank line.
            text.append(BasicEditorFragment.title(section)).append("\n\n");
            for (String item : BasicEditorFragment.itemTexts(resume, BasicEditorFragment.sectionId(section.getSectionName()))) {
                text.append(item).append("\n\n");
            }
        }
        // trim drops the blank lines after the last item; a resume with no sections shows "".
        txtResume.setText(text.toString().trim());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnPdf:
                export(0);
                break;
            case R.id.btnImage:
                export(1);
                break;
        }
    }

    /**
     * Opens PdfPreviewFragment with the resume's JSON, the file type (0 PDF, 1 image) and the saved design's id.
     */
    public void export(int type) {
        PortfolioPayload resume = EditorSession.getInstance().pendingData;
        if (resume == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // JSON text of the whole resume, the form a saved design keeps in json_data.
        bundle.putString("json_data", new Gson().toJson(resume));
        bundle.putInt("type", type);
        // The host must be MainEditorActivity; its editId names the saved design.
        bundle.putInt("Id", ((MainEditorActivity) getActivity()).editId);
        Intent intent = new Intent(getActivity(), BaseFragmentActivity.class);
        // 19 selects PdfPreviewFragment in BaseFragmentActivity.
        intent.putExtra("EXTRA_FRAGMENT_SIGNUP", 19);
        intent.putExtra("bundle", bundle);
        startActivity(intent);
    }
}
