package unnamed;

import android.content.DialogInterface;

/**
 * "Cancel" of the export screen's permission dialog: closes it; the grant button stays.
 */
public class CancelPermissionListener implements DialogInterface.OnClickListener {
    public final PdfPreviewFragment fragment;

    public CancelPermissionListener(PdfPreviewFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The fragment is held but not used here. Any button routed here just closes the dialog.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
