package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * The only button of the splash's exit dialog: closes the dialog and the splash activity.
 */
public class ExitConfirmListener implements DialogActionListener {
    public final Activity activity;

    public ExitConfirmListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(DialogInterface dialog, int which, Object data) {
        if (dialog != null) {
            dialog.dismiss();
        }
        activity.finish();
    }
}
