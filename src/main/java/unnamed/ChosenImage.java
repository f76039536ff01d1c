package unnamed;

/**
 * An image picked with ImagePicker: originalPath is the app's own copy of it.
 */
public class ChosenImage {
    /**
     * Set only after the copy exists, so it points at the app's own file.
     */
    public String originalPath;
}
