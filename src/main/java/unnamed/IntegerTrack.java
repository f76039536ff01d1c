package unnamed;

import java.util.List;

public class IntegerTrack extends KeyframeAnimation<Integer, Integer> {
    public IntegerTrack(List<Keyframe<Integer>> list) {
        super(list);
    }

    /**
     * Each call builds a new animation over the same keyframe list.
     */
    @Override
    public BaseAnimation<Integer, Integer> createAnimation() {
        return new IntegerKeyframeAnimation(this.keyframes);
    }
}
