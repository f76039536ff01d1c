/*
 * Blends a keyframe's start and end ix element by element: the float array a linearly through
 * MiscMath.lerp, and the int array b through ErrorUtils.evaluateColor, both at keyframeProgress.
 */
package unnamed;

import java.util.List;

public class GradientKeyframeAnimation extends BaseTrack<ix> {

  // Reused for every interpolated value.
  public final ix tempGradient;

  public GradientKeyframeAnimation(List<f00<ix>> keyframes) {
    super(keyframes);
    // Sized from the first keyframe's start value, or 0 if that value is null; an empty list
    // throws here.
    int size = (keyframes.get(0).b == null ? 0 : keyframes.get(0).b.b.length);
    tempGradient = new ix(new float[size], new int[size]);
  }

  @Override
  public ix getValue(f00<ix> keyframe, float keyframeProgress) {
    ix startGradient = keyframe.b;
    ix endGradient = keyframe.c;
    if (startGradient.b.length != endGradient.b.length) {
      throw new IllegalArgumentException("Cannot interpolate between gradients. Lengths vary ("
          + startGradient.b.length + " vs " + endGradient.b.length + ")");
    }
    for (int i = 0; i < startGradient.b.length; i++) {
      tempGradient.a[i] = MiscMath.lerp(startGradient.a[i], endGradient.a[i], keyframeProgress);
      tempGradient.b[i] = ErrorUtils.evaluateColor(keyframeProgress, startGradient.b[i], endGradient.b[i]);
    }
    // The same object is returned on every call and overwritten on the next, so callers copy what
    // they keep.
    return tempGradient;
  }
}
