package unnamed;

/**
 * Editor state shared between screens: the resume waiting to be applied and whether an edit is open.
 */
public class EditorSession {

    public PortfolioPayload pendingData;

    public Boolean editing;

    public static EditorSession instance;

    /**
     * Lazily created, with no locking.
     */
    public static EditorSession getInstance() {
        if (instance == null) {
            instance = new EditorSession();
        }
        return instance;
    }
}
