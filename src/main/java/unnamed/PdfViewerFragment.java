/*
 * Shows a PDF full screen inside a BaseFragment host. onCreate takes the file path from the
 * "img_path" argument and sets the toolbar title. onCreateView inflates the layout and loads a top
 * adaptive banner for users who have not purchased. onResume hides that banner once a purchase
 * exists. onViewCreated posts a PdfViewerRunnable holding this fragment.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.github.barteksc.pdfviewer.PDFView;
import com.resumebuilder.cvmaker.R;

public class PdfViewerFragment extends BaseFragment {
    public Activity activity;
    String filePath;
    private FrameLayout frameLayout;
    private int ori_type;
    PDFView pdfView;

    public void onBackClick() {
        // activity is captured in onCreate, so this needs onCreate to have run first.
        this.activity.finish();
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.activity = getActivity();
        Bundle arguments = getArguments();
        if (arguments != null) {
            // filePath stays null when arguments are absent or lack "img_path".
            this.filePath = arguments.getString("img_path");
        }
        // Needs an attached BaseFragmentActivity host, since setToolbarTitle dereferences
        // it.
        setToolbarTitle(getResources().getString(R.string.view_pdf));
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.activity_view_full_screen_pdf, viewGroup, false);
        this.pdfView = (PDFView) inflate.findViewById(R.id.pdfView);
        this.frameLayout = (FrameLayout) inflate.findViewById(R.id.bannerAdView);
        // The banner loads only when all three hold: no purchase, the ad frame exists in the
        // layout, and the activity is still valid.
        if (!AppPreferences.getInstance().isPurchased() && this.frameLayout != null && ActivityUtil.isActivityValid(this.activity)) {
            AdManager.getInstance().loadAdaptiveBanner(this.frameLayout, this.activity, false, AdManager.AdPosition.TOP, null);
        }
        return inflate;
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        FrameLayout frameLayout;
        // If a purchase completes while this screen is open, the next resume hides the banner that
        // onCreateView had loaded.
        if (!AppPreferences.getInstance().isPurchased() || (frameLayout = this.frameLayout) == null) {
            return;
        }
        // GONE, so the banner takes no layout space.
        frameLayout.setVisibility(View.GONE);
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // A Handler created on the main thread posts to its looper, so the runnable runs after the
        // current view setup has finished.
        new Handler().post(new PdfViewerRunnable(this));
    }
}
