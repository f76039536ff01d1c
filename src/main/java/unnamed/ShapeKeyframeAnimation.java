/*
 * Keyframe animation over rx values. Its createAnimation hands the keyframes to a new bw typed as
 * qv<rx, Path>.
 */
package unnamed;

import android.graphics.Path;

import java.util.List;

public class ShapeKeyframeAnimation extends fx<rx, Path> {

  public ShapeKeyframeAnimation(List<Keyframe<rx>> keyframes) {
    super(keyframes);
  }

  @Override
  public qv<rx, Path> createAnimation() {
    return new bw(keyframes);
  }

}
