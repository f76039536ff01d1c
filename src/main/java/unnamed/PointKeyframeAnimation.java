/*
 * Produces the animated point for a keyframe, whose b and c points are required as start and end.
 * When e is set and its a call returns non-null, that result is used; otherwise the points are
 * interpolated linearly.
 */
package unnamed;

import android.graphics.PointF;

import java.util.List;

public class PointKeyframeAnimation extends vv<PointF> {
  // Cache to avoid allocations.
  public final PointF tempPoint = new PointF();

  public PointKeyframeAnimation(List<Keyframe<PointF>> keyframes) {
    super(keyframes);
  }

  @Override
  public PointF getValue(Keyframe<PointF> keyframe, float keyframeProgress) {
    if (keyframe.b == null || keyframe.c == null) {
      throw new IllegalStateException("Missing values for keyframe.");
    }
    PointF startPoint = keyframe.b;
    PointF endPoint = keyframe.c;

    if (e != null) {
      PointF value =
          e.a(
              keyframe.e,
              keyframe.f,
                  startPoint,
              endPoint,
              keyframeProgress,
              d(),
              d);
      if (value != null) {
        return value;
      }
    }

    // Example: start (0,0), end (10,20) and progress 0.25 give (2.5,5). tempPoint is reused, so a
    // returned point changes on the next call.
    tempPoint.set(
            startPoint.x
                + (keyframeProgress * (endPoint.x - startPoint.x)),
            startPoint.y
                + (keyframeProgress * (endPoint.y - startPoint.y)));
    return tempPoint;
  }
}
