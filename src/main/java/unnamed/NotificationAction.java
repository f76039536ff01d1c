/*
 * Holds one notification action: an icon, a title, the intent fired on tap, and extras. The only
 * constructor fixes the remote-input, contextual and semantic fields. The icon can be rebuilt
 * later from the stored resource id.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.core.app.RemoteInput;
import androidx.core.graphics.drawable.IconCompat;

public class NotificationAction
{
    public IconCompat icon;
    @Deprecated
    public int iconResId;
    public CharSequence title;
    public PendingIntent actionIntent;
    public final Bundle extras;
    public final RemoteInput[] dataOnlyRemoteInputs;
    public final boolean isContextual;
    public final RemoteInput[] remoteInputs;
    public final int semanticAction;
    public boolean allowGeneratedReplies;
    public boolean showsUserInterface;

    /**
     * Builds a plain action with no remote inputs, not contextual, and with generated replies
     * allowed. A resource id of 0 means no icon, and the title is cut to 5120
     * characters, the notification limit.
     */
    public NotificationAction(final int iconResId, final CharSequence title, final PendingIntent actionIntent) {
        final IconCompat icon = (iconResId == 0) ? null : IconCompat.createWithResource(null, "", iconResId);
        final Bundle extras = new Bundle();
        showsUserInterface = true;
        this.icon = icon;
        // The resource id is copied only when the icon's type is 2; otherwise iconResId stays 0.
        if (icon != null && icon.getType() == 2) {
            this.iconResId = icon.getResId();
        }
        this.title = title != null && title.length() > 5120 ? title.subSequence(0, 5120) : title;
        this.actionIntent = actionIntent;
        this.extras = extras;
        this.remoteInputs = null;
        this.dataOnlyRemoteInputs = null;
        this.allowGeneratedReplies = true;
        this.semanticAction = 0;
        this.showsUserInterface = true;
        this.isContextual = false;
    }

    /**
     * Builds the icon lazily from iconResId when the field is null and the id is nonzero, then
     * caches it in icon. With neither set, it returns null.
     */
    public IconCompat getIcon() {
        if (this.icon == null) {
            int iconResId;
            if ((iconResId = this.iconResId) != 0) {
                this.icon = IconCompat.createWithResource(null, "", iconResId);
            }
        }
        return this.icon;
    }
}
