package unnamed;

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
    SupportActionMode onWindowStartingSupportActionMode(
            SupportActionMode.ActionModeCallback actionMode);

    /**
     * Called when a SupportActionMode is finished.
     *
     * @param actionMode The SupportActionMode that was finished
     */
    void onSupportActionModeFinished(SupportActionMode actionMode);

    /**
     * Called when a SupportActionMode is started.
     *
     * @param actionMode The SupportActionMode that was started
     */
    void onSupportActionModeStarted(SupportActionMode actionMode);
}
