package unnamed;

/**
 * The banner side of AdManager: its log tag, and the owner AnimatedAdListener reports to.
 */
public class BannerAdHandler {
    /**
     * Log tag, under the 23-character limit older Android releases enforce.
     */
    public static final String TAG = "BannerAdHandler";
}
