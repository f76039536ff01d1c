/*
 * Holds the keyframe list behind an animatable Lottie value: either one keyframe built from a
 * start value, or a given list kept as is. The value counts as static when the list is empty, or
 * has one keyframe that is itself static.
 */
package unnamed;

import com.airbnb.lottie.model.animatable.AnimatableValue;
import com.airbnb.lottie.value.Keyframe;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class BaseKeyframes<V, O> implements AnimatableValue<V, O> {
    public final List<Keyframe<V>> keyframes;

    public BaseKeyframes(V startValue) {
        // singletonList gives an immutable one-element list.
        this.keyframes = Collections.singletonList(new Keyframe<>(startValue));
    }

    public BaseKeyframes(List<Keyframe<V>> keyframes) {
        this.keyframes = keyframes;
    }

    @Override
    public List<Keyframe<V>> getKeyframes() {
        return keyframes;
    }

    @Override
    public boolean isStatic() {
        return keyframes.isEmpty() || (keyframes.size() == 1 && keyframes.get(0).isStatic());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (!keyframes.isEmpty()) {
            sb.append("values=");
            sb.append(Arrays.toString(keyframes.toArray()));
        }
        return sb.toString();
    }
}
