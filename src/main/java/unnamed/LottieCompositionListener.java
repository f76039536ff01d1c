/*
 * Lottie result listener that sets a loaded composition on the owning RatingDialog's animation
 * view and starts playback. It does nothing if the view or the composition is null.
 */
package unnamed;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;

public final class LottieCompositionListener implements LottieListener<LottieComposition> {
    public final RatingDialog owner;

    @Override
    public final void onResult(LottieComposition composition) {
        LottieAnimationView lottieView = owner.lottieView;

        if (lottieView != null && composition != null) {
            lottieView.setComposition(composition);
            owner.lottieView.playAnimation();
        }
    }

    public LottieCompositionListener(RatingDialog owner) {
        this.owner = owner;
    }
}
