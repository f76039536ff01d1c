package unnamed;

public class StringUtil {
    /**
     * Same as TextUtil.builder: returns a builder holding start. A null start throws.
     */
    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}
