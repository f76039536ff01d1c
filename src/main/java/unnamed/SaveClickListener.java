package unnamed;

import android.view.View;

/**
 * The Save button of a section editor: runs the editor's save, which validates the form, returns
 * the section to the caller and closes.
 */
public class SaveClickListener implements View.OnClickListener {
    /**
     * Held as BaseFragment so one listener class serves the four editors. Only the typed
     * constructors below can set it.
     */
    public final BaseFragment owner;

    public SaveClickListener(WorkExpEditFragment owner) { this.owner = owner; }

    public SaveClickListener(PortfolioEditFragment owner) { this.owner = owner; }

    public SaveClickListener(EditLanguageFragment owner) { this.owner = owner; }

    public SaveClickListener(CustomSectionEditFragment owner) { this.owner = owner; }

    @Override
    public void onClick(View v) {
        // Each save is a static method that takes its editor, so the owner is cast back to the
        // type it was built with.
        if (owner instanceof WorkExpEditFragment) {
            WorkExpEditFragment.saveWorkExp((WorkExpEditFragment) owner);
        } else if (owner instanceof PortfolioEditFragment) {
            PortfolioEditFragment.saveChanges((PortfolioEditFragment) owner);
        } else if (owner instanceof EditLanguageFragment) {
            EditLanguageFragment.saveLanguage((EditLanguageFragment) owner);
        } else if (owner instanceof CustomSectionEditFragment) {
            CustomSectionEditFragment.saveCustomSection((CustomSectionEditFragment) owner);
        }
    }
}
