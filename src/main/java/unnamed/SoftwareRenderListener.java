package unnamed;

/**
 * Switches the rating dialog's animation view to software rendering once its composition has
 * loaded.
 */
public final class SoftwareRenderListener implements CompositionLoadedListener {
        public final RatingDialog dialog;
        @Override
        public final void onCompositionLoaded(LottieComposition lottieComposition) {
           dialog.animationView.setRenderMode(RenderMode.SOFTWARE);
        }

        public SoftwareRenderListener(RatingDialog ratingDialog) {
            super();
            dialog = ratingDialog;
        }


}
