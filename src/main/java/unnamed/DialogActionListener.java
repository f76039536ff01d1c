package unnamed;

import android.content.DialogInterface;

/**
 * Receives the button pressed in a ConfirmDialogBuilder dialog: which is a DialogInterface.BUTTON_* value.
 */
public interface DialogActionListener {
    void onAction(DialogInterface dialog, int which, Object data);
}
