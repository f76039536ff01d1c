/*
 * Animates a start and an end coordinate with an AnimatorSet that plays two ValueAnimators one
 * after the other, each lasting half the duration. Every tick writes into the shared
 * CoordinateValue and passes it to the callback. updateParams rebuilds the set only when the
 * center, radius or direction change, and applyProgress seeks the set to a fraction of the
 * duration by spending the play time on the children in order.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

public class SlideAnimator extends BaseAnimation<AnimatorSet> {

  public int centerX;

  public int centerY;

  public int radius;

  /**
   * Swaps which coordinate each child animator writes.
   */
  public boolean reversed;

  /**
   * startRadius and endRadius are centerX minus and plus radius; they also seed the state before
   * the animation runs.
   */
  public int startRadius;

  public int endRadius;

  /**
   * Shared by both child animators, changed in place on each tick and passed to the callback.
   */
  public CoordinateValue state = new CoordinateValue();


  public SlideAnimator(ValueController.UpdateListener callback) {
    super(callback);
  }

  @Override public AnimatorSet createAnimator() {
    AnimatorSet set = new AnimatorSet();
    set.setInterpolator(new AccelerateDecelerateInterpolator());
    return set;
  }

  /**
   * For center (50, 20) and radius 10, false gives (40, 10, 60, 30) and true gives (60, 30, 40,
   * 10).
   */
  public Bounds computeBounds(boolean against) {
    return against
        ? new Bounds(
        centerX + radius, centerY + radius, centerX - radius, centerY - radius
    )
        : new Bounds(
            centerX - radius, centerY - radius, centerX + radius, centerY + radius
        );
  }

  /**
   * Without reversed, the first animator (useSecondValue false) writes coordinateStart and the
   * second writes coordinateEnd; reversed swaps them.
   */
  public ValueAnimator createValueAnimator(int start, int end, long duration,
      final boolean useSecondValue, final CoordinateValue target) {
    ValueAnimator animator = ValueAnimator.ofInt(start, end);
    animator.setInterpolator(new AccelerateDecelerateInterpolator());
    animator.setDuration(duration);
    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override public void onAnimationUpdate(ValueAnimator animation) {
        int value = (int) animation.getAnimatedValue();
        if (reversed) {
          if (useSecondValue) {
            target.coordinateStart = value;
          } else {
            target.coordinateEnd = value;
          }
        } else {
          if (useSecondValue) {
            target.coordinateEnd = value;
          } else {
            target.coordinateStart = value;
          }
        }
        if (callback != null) {
          ((ValueUpdateHandler) callback).onValueUpdated(target);
        }
      }
    });
    return animator;
  }

  public SlideAnimator setDuration(long duration) {
    animationDuration = duration;
    Animator current = animator;
    // When animator holds the AnimatorSet built by updateParams, this test fails and only the
    // stored duration changes; it is used the next time updateParams rebuilds the children.
    if (current instanceof ValueAnimator) {
      current.setDuration(duration);
    }
    return this;
  }

  public boolean isChanged(int centerX, int centerY, int radius, boolean reversed) {
    if (this.centerX != centerX) {
      return true;
    }
    if (this.centerY != centerY) {
      return true;
    }
    if (this.radius != radius) {
      return true;
    }
    if (this.reversed != reversed) {
      return true;
    }
    return false;
  }

  public BaseAnimation setProgress(float progress) {
    return applyProgress(progress);
  }

  public SlideAnimator applyProgress(float progress) {
    if (animator == null) {
      return this;
    }
    // With a duration of 400 each child gets 200; progress 0.75 gives 300 ms, so the first child
    // is set to 200 and the second to 100.
    long playtime = (long) (progress * animationDuration);
    for (Animator child : ((AnimatorSet) animator).getChildAnimations()) {
      ValueAnimator valueAnimator = (ValueAnimator) child;
      long childDuration = valueAnimator.getDuration();
      long playtimeChild = Math.min(playtime, childDuration);
      valueAnimator.setCurrentPlayTime(playtimeChild);
      playtime -= playtimeChild;
    }
    return this;
  }

  /**
   * Update parameters
   *
   * @param centerX the X coordinate of the center
   * @param centerY the Y coordinate of the center
   * @param radius the radius
   */
  public SlideAnimator updateParams(int centerX, int centerY, int radius, boolean reversed) {
    // Unchanged parameters keep the existing set and its current progress.
    if (isChanged(centerX, centerY, radius, reversed)) {
      animator = createAnimator();
      this.centerX = centerX;
      this.centerY = centerY;
      this.radius = radius;
      this.reversed = reversed;
      startRadius = centerX - radius;
      endRadius = centerX + radius;
      state.coordinateStart = startRadius;
      state.coordinateEnd = endRadius;
      Bounds bounds = computeBounds(reversed);
      // Integer division: a duration of 401 gives two children of 200 ms each.
      long half = animationDuration / 2;
      ValueAnimator animator1 = createValueAnimator(bounds.x1, bounds.y1, half, false, state);
      ValueAnimator animator2 = createValueAnimator(bounds.x2, bounds.y2, half, true, state);
      animator.playSequentially(animator1, animator2);
    }
    return this;
  }

  public class Bounds {

    public final int x1;
    public final int y1;
    public final int x2;
    public final int y2;

    public Bounds(int x1, int y1, int x2, int y2) {
      this.x1 = x1;
      this.y1 = y1;
      this.x2 = x2;
      this.y2 = y2;
    }
  }
}
