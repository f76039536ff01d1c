/*
 * Base fragment for screens hosted by an EditorBaseFragmentActivity. onAttach stores the host and
 * onDetach clears it, so the toolbar helpers and onBackClick can reach the host only between those
 * two calls. A progress dialog is built on first use, reused afterwards, and dismissed in
 * onDestroy. Both factory methods return null unless overridden.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.resumebuilder.cvmaker.R;
import com.ui.fragment.new_fragment.EditorBaseFragmentActivity;

import java.io.Serializable;

public class EditorFragment extends Fragment implements Serializable {
    public EditorBaseFragmentActivity baseActivity;
    private ProgressDialog progress;

    public void hideProgressBar() {
        if (this.progress != null) {
            this.progress.dismiss();
        }
    }

    public void hideToolbar() {
        EditorBaseFragmentActivity baseFragmentActivity = this.baseActivity;
        // No null check on baseActivity, so this must run while attached; before onAttach or after
        // onDetach it throws a NullPointerException.
        if (baseFragmentActivity.getSupportActionBar() != null) {
            baseFragmentActivity.getSupportActionBar().hide();
        }
    }

    /**
     * Called by the host on a back press or the toolbar's up arrow; by default the host closes.
     */
    public void onBackClick() {
        if (this.baseActivity != null) {
            this.baseActivity.finish();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the hosting context is not an EditorBaseFragmentActivity.
        this.baseActivity = (EditorBaseFragmentActivity) context;
    }

    public EditorFragment editorCreateFragment(Bundle bundle) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog so it is not left showing after the fragment is gone.
        hideProgressBar();
    }

    @Override
    public void onDetach() {
        // Cleared before super.onDetach, so a later onBackClick does nothing instead of finishing
        // a detached host.
        this.baseActivity = null;
        super.onDetach();
    }

    public void setToolbarTitle(String str) {
        EditorBaseFragmentActivity baseFragmentActivity = this.baseActivity;
        if (baseFragmentActivity.getSupportActionBar() != null) {
            baseFragmentActivity.getSupportActionBar().setTitle(str);
            // The custom title view is updated only when an action bar exists, keeping both titles
            // in step.
            baseFragmentActivity.toolbarTitle.setText(str);
        }
    }

    /**
     * The int is treated as a string resource id and passed to both title setters.
     */
    public void setToolbarTitle(int i) {
        EditorBaseFragmentActivity baseFragmentActivity = this.baseActivity;
        if (baseFragmentActivity.getSupportActionBar() != null) {
            baseFragmentActivity.getSupportActionBar().setTitle(i);
            baseFragmentActivity.toolbarTitle.setText(i);
        }
    }

    public void showProgressBarWithoutHide() {
        // The first call builds and shows the dialog. Later calls reuse it and show it again only
        // if hidden, so repeated calls never stack dialogs. Because it is not cancelable, it stays
        // up until hideProgressBar.
        if (this.progress == null) {
            this.progress = new ProgressDialog(getActivity());
            this.progress.setMessage(getString(R.string.please_wait));
            this.progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            this.progress.setIndeterminate(true);
            this.progress.setCancelable(false);
            this.progress.show();
        } else if (!this.progress.isShowing()) {
            this.progress.show();
        }
    }

    public BaseFragment createFragment(Bundle bundle) {
        return null;
    }
}
