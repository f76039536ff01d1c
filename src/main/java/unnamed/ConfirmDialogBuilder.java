package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * A title / message dialog with up to three buttons, read from the arguments TITLE, MSG, OK, CANCEL and NEUTRAL.
 * An empty or missing button text leaves that button out. Every button press goes to listener.onAction.
 */
public class ConfirmDialogBuilder extends DialogFragment {

    /**
     * Not kept in the arguments, so it is null after the fragment is recreated.
     */
    public DialogActionListener listener;

    public static ConfirmDialogBuilder create(String title, String msg, String positive, String negative) {
        ConfirmDialogBuilder builder = new ConfirmDialogBuilder();
        Bundle bundle = new Bundle();
        bundle.putString("TITLE", title);
        // Stored as a CharSequence to match getCharSequence in build.
        bundle.putCharSequence("MSG", msg);
        bundle.putString("OK", positive);
        bundle.putString("CANCEL", negative);
        builder.setArguments(bundle);
        return builder;
    }

    /**
     * Builds the dialog for the activity; null when the activity is gone. The caller shows it.
     */
    public Dialog build(Activity activity) {
        if (!ActivityUtil.isActivityValid(activity)) {
            return null;
        }
        // Without arguments every getter returns null, so the dialog has no title and no buttons.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        // One handler serves all buttons; `which` tells them apart. Without a listener a press
        // only closes the dialog.
        DialogInterface.OnClickListener onClick = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    // The third argument is always null here.
                    listener.onAction(dialog, which, null);
                }
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        String title = args.getString("TITLE");
        if (title != null && !title.isEmpty()) {
            builder.setTitle(title);
        }
        // A null message is allowed and shows no message text.
        builder.setMessage(args.getCharSequence("MSG"));
        String ok = args.getString("OK");
        if (ok != null && !ok.isEmpty()) {
            builder.setPositiveButton(ok, onClick);
        }
        String cancel = args.getString("CANCEL");
        if (cancel != null && !cancel.isEmpty()) {
            builder.setNegativeButton(cancel, onClick);
        }
        String neutral = args.getString("NEUTRAL");
        if (neutral != null && !neutral.isEmpty()) {
            builder.setNeutralButton(neutral, onClick);
        }
        return builder.create();
    }
}
