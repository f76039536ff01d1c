package unnamed;

import android.content.DialogInterface;

/**
 * "GOTO SETTINGS" of the permission dialog: closes it and opens the app's settings page, where the
 * denied storage permission can be granted.
 */
public class GotoSettingsListener implements DialogInterface.OnClickListener {
    public final BaseFragment owner;

    public GotoSettingsListener(EditProfileFragment owner) { this.owner = owner; }

    public GotoSettingsListener(PortfolioEditFragment owner) { this.owner = owner; }

    public GotoSettingsListener(PdfPreviewFragment owner) { this.owner = owner; }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (owner instanceof EditProfileFragment) {
            EditProfileFragment.openAppSettings((EditProfileFragment) owner);
        } else if (owner instanceof PortfolioEditFragment) {
            PortfolioEditFragment.openAppSettings((PortfolioEditFragment) owner);
        } else if (owner instanceof PdfPreviewFragment) {
            ((PdfPreviewFragment) owner).openSettings();
        }
    }
}
