package unnamed;

import java.util.List;

/**
 * Animation whose keyframe value type and output type are the same T.
 */
public abstract class BaseTrack<T> extends BaseAnimation<T, T> {
    public BaseTrack(List<? extends Keyframe<T>> list) {
        super(list);
    }
}
