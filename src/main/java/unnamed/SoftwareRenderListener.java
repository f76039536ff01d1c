package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;
import com.airbnb.lottie.RenderMode;

/**
 * Switches the rating dialog's header animation view to software rendering once its composition has
 * loaded.
 */
public final class SoftwareRenderListener implements LottieOnCompositionLoadedListener {
        public final RatingDialog dialog;
        @Override
        public final void onCompositionLoaded(LottieComposition lottieComposition) {
           dialog.lottieView.setRenderMode(RenderMode.SOFTWARE);
        }

        public SoftwareRenderListener(RatingDialog ratingDialog) {
            super();
            dialog = ratingDialog;
        }


}
