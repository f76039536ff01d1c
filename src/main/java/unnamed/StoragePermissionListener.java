package unnamed;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

/**
 * The answer to the portfolio editor's storage permission request: granted opens the image
 * picker, a permanent denial offers the app's settings page.
 */
public class StoragePermissionListener implements MultiplePermissionsListener {
    /**
     * Only the editor's own picker and settings dialog are reached from here.
     */
    public final PortfolioEditFragment fragment;

    public StoragePermissionListener(PortfolioEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        // Every requested permission must be granted; a partial grant opens nothing.
        if (report.areAllPermissionsGranted()) {
            fragment.pickImageSingle();
        } else if (report.isAnyPermissionPermanentlyDenied()) {
            PortfolioEditFragment.showPermissionSettingsDialog(fragment);
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // The request continues without a custom rationale, so the system prompt is shown again.
        token.continuePermissionRequest();
    }
}
