/*
 * When run, replaces any confetti on the host RatingDialog's KonfettiView with a fresh stream of
 * small rectangles in the dialog's colours, emitted in all directions from a line above the view.
 */
package unnamed;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.ParticleSystem;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

public class ConfettiRunnable implements Runnable {
    public final RatingDialog host;

    public ConfettiRunnable(RatingDialog host) {
        this.host = host;
    }

    @Override
    public void run() {
        // Clearing first stops repeated runs from stacking particle systems.
        host.konfettiView.getActiveSystems().clear();
        KonfettiView konfettiView = host.konfettiView;
        ParticleSystem confettiBuilder = new ParticleSystem(konfettiView);
        confettiBuilder.addColors(host.colors);
        confettiBuilder.setDirection(0.0, 359.0);
        confettiBuilder.setSpeed(1.0f, 5.0f);
        confettiBuilder.setFadeOutEnabled(true);
        confettiBuilder.setTimeToLive(700L);
        confettiBuilder.addShapes(Shape.RECT);
        confettiBuilder.addSizes(new Size(10, 5.0f));
        // The emitter line runs from x = -50 to width + 50 at y = -50, just above the top edge.
        confettiBuilder.setPosition(-50.0f, ((float) host.konfettiView.getWidth()) + 50.0f, -50.0f, -50.0f);
        confettiBuilder.stream(150, 600000L);
    }
}
