package unnamed;

import java.util.List;

/**
 * Receives what an ImagePicker picked: the copies of the chosen images, or an error message.
 */
public interface ImagePickerCallback {
    void onImagesChosen(List<ChosenImage> images);

    void onError(String message);
}
