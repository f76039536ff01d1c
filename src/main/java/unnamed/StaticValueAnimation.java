/*
 * An animation that uses no keyframes: it starts with an empty list, and each value comes from the
 * value callback, which gets the stored value as both start and end and the current progress in
 * all three progress arguments. The end progress is fixed at 1. Listeners are notified only when a
 * callback is set.
 */
package unnamed;

import java.util.Collections;

public class StaticValueAnimation<K, A> extends Animation<K, A> {
    public final A value;

    public StaticValueAnimation(KeyframeValueCallback<A> valueCallback, A value) {
        super(Collections.<Keyframe<K>>emptyList());
        this.valueCallback = valueCallback;
        this.value = value;
    }

    @Override
    public void notifyListeners() {
        if (valueCallback != null) {
            super.notifyListeners();
        }
    }

    @Override
    public void setProgress(float progress) {
        this.progress = progress;
    }

    @Override
    public float getEndProgress() {
        return 1f;
    }

    @Override
    public A getValue() {
        return valueCallback.resolve(0f, 0f, value, value, progress, progress, progress);
    }

    @Override
    public A getValue(Keyframe<K> keyframe, float progress) {
        return getValue();
    }
}
