package unnamed;

import android.view.View;

/**
 * The Delete button of a section editor: asks before deleting the item.
 */
public class DeleteClickListener implements View.OnClickListener {
    public final BaseFragment owner;

    public DeleteClickListener(WorkExpEditFragment owner) { this.owner = owner; }

    public DeleteClickListener(PortfolioEditFragment owner) { this.owner = owner; }

    public DeleteClickListener(CustomSectionEditFragment owner) { this.owner = owner; }

    @Override
    public void onClick(View v) {
        if (owner instanceof WorkExpEditFragment) {
            WorkExpEditFragment.showDeleteConfirmDialog((WorkExpEditFragment) owner);
        } else if (owner instanceof PortfolioEditFragment) {
            PortfolioEditFragment.showDeleteConfirmDialog((PortfolioEditFragment) owner);
        } else if (owner instanceof CustomSectionEditFragment) {
            CustomSectionEditFragment.showDeleteDialog((CustomSectionEditFragment) owner);
        }
    }
}
