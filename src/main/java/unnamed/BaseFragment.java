/*
 * Base fragment that binds to its host BaseFragmentActivity on attach and drops that link on
 * detach. It gives subclasses toolbar helpers, a default back behaviour and one lazily built,
 * non-cancelable spinner dialog. The toolbar and back methods all read baseActivity, so they must
 * run while the fragment is attached. The toolbar setters and hideToolbar use baseActivity with no
 * null check. The dialog is created on first show, reused after that, and dismissed in onDestroy.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.resumebuilder.cvmaker.R;
import com.ui.activity.BaseFragmentActivity;

import java.io.Serializable;

public class BaseFragment extends Fragment implements Serializable {

    /**
     * Both showProgressBarWithoutHide overloads share this dialog. Once it exists, later calls
     * only show it again, so its message is fixed by whichever overload created it.
     */
    private ProgressDialog progress;
    public BaseFragmentActivity baseActivity;


    /**
     * Override this method if you want to have arguments to pass the data to the fragment
     *
     * @param args pass here arguments That you want to pass to the fragment.
     * @return Fragment object
     */
    public BaseFragment createFragment(Bundle args) {

        return null;

    }

    /**
     * Has the same null default as createFragment, typed for subclasses that produce an
     * EditorFragment.
     */
    public EditorFragment editorCreateFragment(Bundle args) {

        return null;

    }


    public void setToolbarTitle(String title) {

        // Hosts without a toolbarTitle view are skipped rather than throwing.
        if (baseActivity.toolbarTitle != null) {
            baseActivity.toolbarTitle.setText(title);
        }
    }

    /**
     * Takes a string resource id, which TextView.setText(int) resolves.
     */
    public void setToolbarTitle(int title) {
        if (baseActivity.toolbarTitle != null) {
            baseActivity.toolbarTitle.setText(title);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // APP BAR | TOOLBAR
    ///////////////////////////////////////////////////////////////////////////

    public void hideToolbar() {

        // Each of the two toolbar forms, the custom view and the support action bar, is hidden
        // only if it is present.
        if (baseActivity.toolbar != null) {
            baseActivity.toolbar.setVisibility(View.GONE);
        }

        if (baseActivity.getSupportActionBar() != null) {
            baseActivity.getSupportActionBar().hide();
        }

    }


    /**
     * Called by the host on a back press or the toolbar's up arrow. Screens with unsaved input override it;
     * by default the host closes.
     */
    public void onBackClick() {
        // A back event that arrives after onDetach does nothing.
        if (baseActivity != null) {
            baseActivity.finish();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is not a BaseFragmentActivity, so only
        // such an activity can host this fragment.
        baseActivity = (BaseFragmentActivity) context;

    }

    @Override
    public void onDetach() {
        // Cleared before super.onDetach so the fragment keeps no reference to the departing
        // activity.
        baseActivity = null;

        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a still-showing dialog when the fragment is destroyed.
        hideProgressBar();
    }

    public void showProgressBarWithoutHide() {
        // The first call builds the dialog with the please-wait text. Later calls only show it
        // again if it was dismissed.
        if (progress == null) {
            progress = new ProgressDialog(getActivity());
            progress.setMessage(getString(R.string.please_wait));

            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setIndeterminate(true);
            progress.setCancelable(false);
            progress.show();
        } else {
            if (!progress.isShowing()) {
                progress.show();
            }
        }
    }

    public void showProgressBarWithoutHide(String msg) {
        // Does nothing unless ActivityUtil.isActivityValid(baseActivity) passes. The dialog uses
        // baseActivity as its context.
        if (ActivityUtil.isActivityValid(baseActivity)) {

            if (progress == null) {
                progress = new ProgressDialog(baseActivity);
                progress.setMessage(msg);
                progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progress.setIndeterminate(true);
                progress.setCancelable(false);
                progress.show();
            } else {
                // An existing dialog is shown as it is, and msg is ignored in this branch.
                if (!progress.isShowing()) {
                    progress.show();
                }
            }

        }

    }


    public void hideProgressBar() {
        // dismiss keeps the instance, so the next show reuses it.
        if (progress != null) {
            progress.dismiss();
        }
    }

}
