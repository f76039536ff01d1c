/*
 * Animates a 2-D point from two separately keyframed float values. createAnimation builds one
 * float animation per axis and hands both to SplitDimensionPathKeyframeAnimation, which yields
 * PointF values. The pair counts as static only when both axes are. There is no combined keyframe
 * list, so getKeyframes always throws.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.SplitDimensionPathKeyframeAnimation;
import com.airbnb.lottie.model.animatable.AnimatableValue;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class AnimatableSplitDimensionPathValue implements AnimatableValue<PointF, PointF> {
   public final FloatAnimation xValue;
   public final FloatAnimation yValue;

   /**
    * Both axes are required: a null axis is accepted here and fails later, when createAnimation or
    * isStatic dereferences it.
    */
   public AnimatableSplitDimensionPathValue(FloatAnimation xValue, FloatAnimation yValue) {
      this.xValue = xValue;
      this.yValue = yValue;
   }

   @Override
   public BaseKeyframeAnimation<PointF, PointF> createAnimation() {
      return new SplitDimensionPathKeyframeAnimation(this.xValue.createAnimation(), this.yValue.createAnimation());
   }

   @Override
   public List<Keyframe<PointF>> getKeyframes() {
      throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
   }

   @Override
   public boolean isStatic() {
      return this.xValue.isStatic() && this.yValue.isStatic();
   }
}
