package unnamed;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;

/**
 * Applies a loaded composition to the owner's Lottie view.
 */
public final class LottieCompositionListener implements LottieListener {
    public final RatingDialog owner;

    @Override
    public final void onResult(Object result) {
        RatingDialog dialog = this.owner;
        LottieComposition composition = (LottieComposition) result;
        LottieAnimationView lottieView = dialog.lottieView;

        // Skipped when the result is null or the dialog has no view.
        if (lottieView != null && composition != null) {
            lottieView.setComposition(composition);
            dialog.lottieView.playAnimation();
        }
    }

    public LottieCompositionListener(RatingDialog owner) {
        this.owner = owner;
    }
}
