package unnamed;

import android.view.View;

/**
 * Click listener that passes the click on to the stored owner: the language editor's Delete
 * button, which asks before deleting.
 */
public class OwnerClickListener implements View.OnClickListener {
    public final EditLanguageFragment owner;

    public OwnerClickListener(EditLanguageFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        EditLanguageFragment.showDeleteDialog(owner);
    }
}
