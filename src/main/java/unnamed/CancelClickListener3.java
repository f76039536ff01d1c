package unnamed;

import android.content.DialogInterface;

/**
 * Cancels the dialog first, then tells the host EditProfileFragment.
 */
public class CancelClickListener3 implements DialogInterface.OnClickListener {
    public final EditProfileFragment host;

    public CancelClickListener3(EditProfileFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        EditProfileFragment.onDialogCancelled(host);
    }
}
