/*
 * Inserts received clip content into a TextView's editable text and hands back, unhandled, any
 * payload from source 2.
 */
package unnamed;

import android.content.ClipData;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

/** ReceiveContentListener for hooking up the Android framework UI with TextView. */
public final class TextReceiveContentListener implements ReceiveContentListener {

    @Override
    public ContentInfoCompat onReceive(View view, ContentInfoCompat payload) {
        if (Log.isLoggable("ReceiveContent", Log.DEBUG)) {
            String message = "onReceive: " + payload;
        }
        // content from source 2 is passed back unhandled
        if (payload.compat.getSource() == 2) {
            return payload;
        }
        ClipData clip = payload.compat.getClip();
        int flags = payload.compat.getFlags();
        // The view must be a TextView with Editable text, or these casts throw ClassCastException.
        TextView textView = (TextView) view;
        Editable editable = (Editable) textView.getText();
        Context context = textView.getContext();
        boolean replaceSelection = false;
        // The first item with text replaces the current selection. Each later item is inserted at
        // the selection end after a newline.
        for (int i = 0; i < clip.getItemCount(); i++) {
            CharSequence text;
            ClipData.Item item = clip.getItemAt(i);
            // flag 1 requests plain text
            if ((flags & 1) != 0) {
                // The plain-text path drops styling by turning spanned text into a String.
                text = item.coerceToText(context);
                if (text instanceof Spanned) {
                    text = text.toString();
                }
            } else {
                text = item.coerceToStyledText(context);
            }
            if (text != null) {
                if (!replaceSelection) {
                    int selStart = Selection.getSelectionStart(editable);
                    int selEnd = Selection.getSelectionEnd(editable);
                    // Normalizes a reversed selection and clamps negative positions. For example,
                    // start 5 and end 2 replace the range 2 to 5, and start and end -1 give 0 to
                    // 0.
                    int selStart2 = Math.max(0, Math.min(selStart, selEnd));
                    int selEnd2 = Math.max(0, Math.max(selStart, selEnd));
                    Selection.setSelection(editable, selEnd2);
                    editable.replace(selStart2, selEnd2, text);
                    replaceSelection = true;
                } else {
                    editable.insert(Selection.getSelectionEnd(editable), "\n");
                    editable.insert(Selection.getSelectionEnd(editable), text);
                }
            }
        }
        // Null is returned whenever the payload is handled here, even if every item produced no
        // text.
        return null;
    }
}
