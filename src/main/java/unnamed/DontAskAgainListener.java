package unnamed;

import android.widget.CompoundButton;

/**
 * Stores the "don't ask again" check box of the threshold dialog under the key that showFor
 * clears.
 */
public class DontAskAgainListener implements CompoundButton.OnCheckedChangeListener {
    public final RatingDialog host;

    public DontAskAgainListener(RatingDialog host) {
        this.host = host;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        RatingPreferences preferences = RatingPreferences.getInstance();
        preferences.editor.putBoolean("obrateusdialog_checked_dont_ask_again", isChecked);
        preferences.editor.commit();
    }
}
