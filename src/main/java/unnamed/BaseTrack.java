/*
 * Keyframe animation base whose keyframe values and output values share one type T.
 */
package unnamed;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public abstract class BaseTrack<T> extends BaseKeyframeAnimation<T, T> {
    public BaseTrack(List<? extends Keyframe<T>> list) {
        super(list);
    }
}
