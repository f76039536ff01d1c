package unnamed;

import android.view.View;

/**
 * Click listener that passes the click on to the stored owner: the language editor's Delete
 * button, which asks before deleting.
 */
public class LanguageDeleteClickListener implements View.OnClickListener {
    public final EditLanguageFragment owner;

    public LanguageDeleteClickListener(EditLanguageFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        EditLanguageFragment.showDeleteDialog(owner);
    }
}
