package unnamed;

import androidx.appcompat.view.ActionMode;

/**
 * Receives notifications about support action modes of a window.
 */
public interface SupportActionModeListener {

    /**
     * Called when the window is about to start a SupportActionMode.
     *
     * @param actionMode The callback provided for the SupportActionMode.
     * @return the SupportActionMode to use, or null.
     */
    ActionMode onWindowStartingSupportActionMode(
            ActionMode.Callback actionMode);

    /**
     * Called when a SupportActionMode is finished.
     *
     * @param actionMode The SupportActionMode that was finished
     */
    void onSupportActionModeFinished(ActionMode actionMode);

    /**
     * Called when a SupportActionMode is started.
     *
     * @param actionMode The SupportActionMode that was started
     */
    void onSupportActionModeStarted(ActionMode actionMode);
}
