package unnamed;

import java.util.List;

public class FloatAnimation extends BaseKeyframes<Float, Float> {
    /**
     * With no keyframes, the animation holds the single value 0f.
     */
    public FloatAnimation() {
        super(0f);
    }

    /**
     * Each call builds a new sv over this animation's keyframes.
     */
    @Override public ValueTrack<Float, Float> createAnimatableValue() {
        return new sv(keyframes);
    }

    public FloatAnimation(List<f00<Float>> keyFrames) {
        super(keyFrames);
    }
}
