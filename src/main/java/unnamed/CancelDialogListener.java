/*
 * Dialog button listener that cancels the dialog first and then hands its host fragment to
 * EditProfileFragment.onDialogCancelled.
 */
package unnamed;

import android.content.DialogInterface;

public class CancelDialogListener implements DialogInterface.OnClickListener {
    public final EditProfileFragment host;

    public CancelDialogListener(EditProfileFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        EditProfileFragment.onDialogCancelled(host);
    }
}
