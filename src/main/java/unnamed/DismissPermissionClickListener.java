package unnamed;

import android.content.DialogInterface;

/**
 * "Cancel" of the portfolio editor's permission dialog: closes it; no image is picked.
 */
public class DismissPermissionClickListener implements DialogInterface.OnClickListener {
    public final PortfolioEditFragment fragment;

    public DismissPermissionClickListener(PortfolioEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
