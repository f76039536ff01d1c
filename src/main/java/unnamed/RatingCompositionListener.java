package unnamed;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;

/**
 * Applies a loaded composition to the owner's star animation view.
 */
public final class RatingCompositionListener implements LottieListener<LottieComposition> {
    public final RatingDialog owner;

    public RatingCompositionListener(RatingDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(LottieComposition composition) {
        LottieAnimationView ratingAnimation = owner.ratingAnimation;
        // Skips when the dialog has no star view or no composition arrived; otherwise plays at
        // once.
        if (ratingAnimation != null && composition != null) {
            ratingAnimation.setComposition(composition);
            ratingAnimation.playAnimation();
        }
    }
}
