package unnamed;

/**
 * String building for log and crash-report texts.
 */
public class TextUtil {

    /**
     * A builder that starts with the given text.
     */
    public static StringBuilder builder(String text) {
        // A null text throws, since StringBuilder does not accept null here.
        return new StringBuilder(text);
    }
}
