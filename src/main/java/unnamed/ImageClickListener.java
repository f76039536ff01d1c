package unnamed;

import android.view.View;

/**
 * A tap on the portfolio image: asks for the storage permissions, then opens the image picker.
 */
public class ImageClickListener implements View.OnClickListener {
    public final PortfolioEditFragment fragment;

    public ImageClickListener(PortfolioEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        PortfolioEditFragment.requestStoragePermissions(fragment);
    }
}
