/*
 * Float keyframe source for Lottie: one constructor passes a keyframe list to BaseKeyframes, the
 * other passes 0f, and createAnimation wraps the stored keyframes in a new FloatKeyframeAnimation.
 */
package unnamed;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class FloatAnimation extends BaseKeyframes<Float, Float> {
    public FloatAnimation() {
        super(0f);
    }

    /**
     * Each call builds a new FloatKeyframeAnimation over this animation's keyframes.
     */
    @Override public BaseKeyframeAnimation<Float, Float> createAnimation() {
        return new FloatKeyframeAnimation(keyframes);
    }

    public FloatAnimation(List<Keyframe<Float>> keyFrames) {
        super(keyFrames);
    }
}
