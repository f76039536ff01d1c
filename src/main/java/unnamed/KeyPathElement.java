/*
 * Declares two operations on Lottie types: resolving a KeyPath at a depth into an accumulator
 * list, and attaching a LottieValueCallback for a property.
 */
package unnamed;

import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.List;

public interface KeyPathElement {
    void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator,
                        KeyPath currentPartialKeyPath);

    <T> void addValueCallback(T property, LottieValueCallback<T> callback);
}
