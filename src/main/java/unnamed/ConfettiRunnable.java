package unnamed;

import nl.dionsegijn.konfetti.KonfettiView;

public class ConfettiRunnable implements Runnable {
    public final RatingDialog host;

    public ConfettiRunnable(RatingDialog host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.konfettiView.a.clear();
        KonfettiView konfettiView = host.konfettiView;
        ConfettiBuilder confettiBuilder = new ConfettiBuilder(konfettiView);
        confettiBuilder.colors(host.colors);
        // Directions from 0 to 359 cover almost the full circle.
        confettiBuilder.setDirectionRange(0.0, 359.0);
        confettiBuilder.setSpeedRange(1.0f, 5.0f);
        ConfettiConfig config = confettiBuilder.config;
        config.fadeOut = true;
        config.fadeOutDuration = 700L;
        confettiBuilder.setShape(ConfettiShape.RECT);
        confettiBuilder.setSize(new ConfettiSize(10, 5.0f));
        // getWidth() is 0 until the view has been laid out, so this must run after layout.
        confettiBuilder.setPosition(-50.0f, ((float) host.konfettiView.getWidth()) + 50.0f, -50.0f, -50.0f);
        confettiBuilder.stream(150, 600000L);
    }
}
