/*
 * Wraps a caller's AdListener around one banner AdView. Each ad event is logged, forwarded to the
 * delegate when it is non-null, then passed to the base AdListener. On load the placeholder is
 * hidden. If the user has not bought ad-free, one random YoYo animation may play on the banner;
 * with ad-free, the whole container is hidden instead. On a failed load only the placeholder is
 * hidden, and the container is left as it was. All six fields are fixed at construction.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.util.Objects;
import java.util.Random;

public class AnimatedAdListener extends AdListener {
    public final BannerAdHandler owner;
    public final AdListener delegate;
    /**
     * Layout shown while loading. It is made INVISIBLE on both load and failure, so it keeps its
     * space in the layout.
     */
    public final LinearLayout placeholder;
    /**
     * When false, a loaded banner appears with no animation.
     */
    public final boolean animate;
    public final AdView adView;
    /**
     * Outer frame, set to GONE on load when the user has purchased ad-free.
     */
    public final FrameLayout container;

    public AnimatedAdListener(
            BannerAdHandler owner,
            AdListener delegate,
            LinearLayout placeholder,
            boolean animate,
            AdView adView,
            FrameLayout container
    ) {
        this.owner = owner;
        this.delegate = delegate;
        this.placeholder = placeholder;
        this.animate = animate;
        this.adView = adView;
        this.container = container;
    }

    @Override
    public void onAdClosed() {
        ErrorUtils.log(BannerAdHandler.TAG, "onAdClosed()");
        if (delegate != null) {
            delegate.onAdClosed();
        }
        super.onAdClosed();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Throws NullPointerException if AdManager.getInstance() returns null, before anything is
        // logged or forwarded.
        Objects.requireNonNull(AdManager.getInstance());
        ErrorUtils.log(BannerAdHandler.TAG, "onAdFailedToLoad: ");
        if (placeholder != null) {
            placeholder.setVisibility(View.INVISIBLE);
        }
        if (delegate != null) {
            delegate.onAdFailedToLoad(loadAdError);
        }
        super.onAdFailedToLoad(loadAdError);
    }

    @Override
    public void onAdLoaded() {
        String tag = BannerAdHandler.TAG;
        ErrorUtils.log(tag, "onAdLoaded()");
        {
            // The placeholder is hidden on every load, with or without ad-free.
            placeholder.setVisibility(View.INVISIBLE);
            // Ad-free takes priority over animation: the container is hidden and no animation
            // runs.
            if (!AdManager.getInstance().isPurchaseAdFree()) {
                if (animate) {
                    // Plays one randomly chosen animation on the loaded banner
                    Objects.requireNonNull(owner);
                    ErrorUtils.log(tag, " loadRandomAnimation : ");
                    // Any animation error is only printed here, so the delegate and super still
                    // receive onAdLoaded below.
                    try {
                        ErrorUtils.log(tag, " randInt : ");
                        // nextInt(8) gives 0..7, so adding 1 selects cases 1..8 and the default
                        // branch is never taken; a draw of 3, for example, becomes case 4 and
                        // plays FlipInX. Every case runs for 700 ms, with repeat(1) or repeat(2)
                        // depending on the case.
                        switch (new Random().nextInt(8) + 1) {
                            case 1:
                                YoYo.with(Techniques.Flash).duration(700L).repeat(1).playOn(adView);
                                break;
                            case 2:
                                YoYo.with(Techniques.FadeIn).duration(700L).repeat(2).playOn(adView);
                                break;
                            case 3:
                                YoYo.with(Techniques.Landing).duration(700L).repeat(1).playOn(adView);
                                break;
                            case 4:
                                YoYo.with(Techniques.FlipInX).duration(700L).repeat(1).playOn(adView);
                                break;
                            case 5:
                                YoYo.with(Techniques.Shake).duration(700L).repeat(2).playOn(adView);
                                break;
                            case 6:
                                YoYo.with(Techniques.BounceIn).duration(700L).repeat(2).playOn(adView);
                                break;
                            case 7:
                                YoYo.with(Techniques.RubberBand).duration(700L).repeat(2).playOn(adView);
                                break;
                            case 8:
                                YoYo.with(Techniques.StandUp).duration(700L).repeat(2).playOn(adView);
                                break;
                            default:
                                break;
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            } else {
                container.setVisibility(View.GONE);
            }
        }
        // The delegate is called only after the placeholder and container visibility have been
        // updated above.
        if (delegate != null) {
            delegate.onAdLoaded();
        }
        super.onAdLoaded();
    }

    @Override
    public void onAdOpened() {
        ErrorUtils.log(BannerAdHandler.TAG, "onAdOpened()");
        if (delegate != null) {
            delegate.onAdOpened();
        }
        super.onAdOpened();
    }
}
