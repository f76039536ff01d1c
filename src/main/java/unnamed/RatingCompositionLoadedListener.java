package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;
import com.airbnb.lottie.RenderMode;

/**
 * Switches the rating dialog's star animation view to software rendering once its composition has
 * loaded.
 */
public final class RatingCompositionLoadedListener implements LottieOnCompositionLoadedListener {
    public final RatingDialog dialog;

    public RatingCompositionLoadedListener(RatingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onCompositionLoaded(LottieComposition lottieComposition) {
        // ratingAnimation is used without a null check, so it must be set before loading ends.
        dialog.ratingAnimation.setRenderMode(RenderMode.SOFTWARE);
    }
}
