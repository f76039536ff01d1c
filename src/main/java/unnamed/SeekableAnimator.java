/*
 * A 350 ms accelerate-decelerate animator that can also be jumped to a fraction of its duration.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * An animation that supports seeking to a given progress.
 */
public class SeekableAnimator extends BaseAnimator {

  public int currentFrame = -1;
  public int lastFrame = -1;
  public AnimatorState animatorState= new AnimatorState();

  public SeekableAnimator(AnimationBuilder.Builder builder) {
    super(builder);
  }

  @Override
  public Animator createAnimator() {
    ValueAnimator newAnimator= new ValueAnimator();
    newAnimator.setDuration(350);
    newAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
    // The update listener reports each animation frame back to this object.
    newAnimator.addUpdateListener(new AnimatorProgressListener(this));
    return newAnimator;
  }

  /**
   * The fraction is turned into a play time: 0.5 with a duration of 350 gives 175 ms. Seeking is
   * skipped while the animator has no values set, and the cast assumes the animator came from
   * createAnimator.
   */
  public BaseAnimator setProgress(float percentage) {
    if (animator != null) {
      long play_time = (long) (percentage*duration);
      if (((ValueAnimator) animator).getValues() != null && ((ValueAnimator) animator).getValues().length > 0)
        ((ValueAnimator) animator).setCurrentPlayTime(play_time);
    }
    return this;
  }
}
