/*
 * Builds and runs an app rating prompt in one of three forms: a centered dialog in one of five
 * layouts, a bottom sheet with five tappable stars and a screenshot carousel, or the platform's
 * in-app review flow. showFor is the entry point. It stores the requested RatingType, applies the
 * dontAskAgain, alwaysShow and timing gates (hasRatingPending, shouldShow) against values read
 * from RatingPreferences, and then calls show, showBottomSheet or the review manager. onCreate
 * inflates the layout for the stored type and wires its views to onClick, which moves the layout
 * between its confirm, rate and feedback states; the bottom sheet wires its own listeners and ends
 * through selectStar and finishRating. User actions mostly write a rate status unless dontAskAgain
 * is set, send an analytics event when enabled, and notify the optional
 * RatingConfig.RatingCallback.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.RenderMode;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.rd.PageIndicatorView;
import com.rd.animation.type.AnimationType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import nl.dionsegijn.konfetti.KonfettiView;

/**
 * Implements both the click and rating-bar listener interfaces itself, so every button registered
 * in onCreate and the FIVE_STAR rating bar report back to this one instance. Branches inside those
 * handlers then choose behavior by view id and by ratingType.
 */
public class RatingDialog extends AppCompatDialog implements View.OnClickListener, RatingBar.OnRatingBarChangeListener {
    /**
     * Same object as the RatingConfig passed in, not a copy. The dialog overwrites config.title at
     * runtime for LOTTIE, BASED_ON_THRESHOLD and the bottom sheet, so the builder instance sees
     * that change, and later changes to the builder reach this dialog too.
     */
    public RatingConfig config;
    public ImageView dialogIcon;
    public RelativeLayout feedbackLayout;
    public ImageView feedbackImage;
    public ImageView starsImage;
    public ImageView subImage;
    public TextView titleText;
    public TextView subTitleText;
    public EditText feedbackEdit;
    public Button rateButton;
    public AppCompatCheckBox checkBox;
    public LinearLayout buttonsLayout;
    public Button noButton;
    public Button yesButton;
    public LinearLayout rateButtonsLayout;
    public Button sendFeedbackButton;
    public Button laterButton;
    public Button closeNotNowButton;
    public ImageView closeIcon;
    public KonfettiView konfettiView;
    public LottieAnimationView lottieView;
    /**
     * Held separately from the dialog's own context because resources, toasts, keyboard hiding,
     * the bottom sheet and the store intent all go through it; most of those uses first check
     * RatingUtils.isContextValid and skip their work when it fails.
     */
    public Activity activity;
    /**
     * Rebuilt with four colors in onCreate; it is cleared first there so that running onCreate
     * again does not append a second copy of the same four entries.
     */
    public ArrayList<Integer> colors = new ArrayList<>();
    /**
     * Created in onCreate on the thread that runs it, and null before that, which is why both
     * places that post ConfettiRunnable check it first.
     */
    public Handler handler;
    /**
     * Defaults to KONFETTI until showFor overwrites it. onCreate reads it to pick the layout, and
     * onClick and the log methods read it on every call, so it must be set before show for the
     * layout and the click branches to agree.
     */
    public RatingType ratingType = RatingType.KONFETTI;
    public ConstraintLayout headerLayout;
    public ConstraintLayout fullScreenLottieLayout;
    public RelativeLayout lottieHeader;
    /**
     * Created only on the GOOGLE_INAPP_RATEING path of showFor; the centered dialog and the bottom
     * sheet never use it.
     */
    public ReviewManager reviewManager;
    public ReviewInfo reviewInfo;
    public LottieAnimationView ratingAnimation;
    /**
     * Captured once when the dialog object is built. shouldShow compares every stored date against
     * this instant, so a dialog object kept alive for a long time keeps judging by its creation
     * time, not the current clock.
     */
    public Date today = new Date();
    public RatingBar ratingBar;
    public LinearLayout feedbackButtons;
    public TextView feedbackCancel;
    public TextView feedbackSubmit;
    /**
     * The star tapped in the bottom sheet, 1 to 5, or 0 when none is selected. The submit listener
     * branches on it, finishRating logs it for a pending rating, and finishRating resets it to 0
     * afterwards.
     */
    public int selectedStar = 0;
    public ImageView bottomCloseIcon;
    public CardView submitCard;
    public LinearLayout bottomFeedbackLayout;
    public ImageView oneStarView;
    public ImageView twoStarView;
    public ImageView threeStarView;
    public ImageView fourStarView;
    public ImageView fiveStarView;
    public LinearLayout bottomStarLayout;
    public LinearLayout emojiLayout;
    public ImageView emojiImage;
    public TextView emojiText;
    public TextView bottomTitle;
    public TextView bottomSubTitle;
    public RelativeLayout confirmRateLayout;
    public LinearLayout ratePromptLayout;
    public CardView thumbDownCard;
    public CardView thumbUpCard;
    public Button feedbackDoneButton;
    public LinearLayout thankFeedbackLayout;
    // 1 = one to three stars picked, 2 = four or five stars picked, 0 = nothing pending
    public int pendingRating = 0;
    /**
     * Index into the threshold title array, computed in showFor as the stored show count modulo
     * the array length; a count of 7 with 3 titles gives 1. Its only use in this class is the "id"
     * entry of analytics bundles for BASED_ON_THRESHOLD and BOTTOM_RATEING events.
     */
    public int ratingId;
    /**
     * The three carousel images handed to PlayStorePagerAdapter; getCount returns this array's
     * length, so adding or removing an entry changes the page count directly.
     */
    public int[] pagerImageIds = {DrawableIds.ob_rate_us_img_one, DrawableIds.ob_rate_us_img_two, DrawableIds.ob_rate_us_img_three};
    public PlayStorePagerAdapter pagerAdapter;
    public int pageIndex = 0;
    public int maxPages = 3;
    /**
     * Final and created with the dialog object, so the carousel runnable can be posted or removed
     * even before onCreate has run. The pager's touch and click listeners remove
     * autoScrollRunnable from this handler to stop the scroll.
     */
    public final Handler scrollHandler = new Handler();
    /**
     * 0 until the first four- or five-star submit posts the carousel runnable, then 1. Nothing in
     * this class sets it back to 0, so later submits on the same dialog object do not post the
     * runnable again.
     */
    public int scrollStarted = 0;
    public Runnable autoScrollRunnable;
    public ViewPager viewPager;
    public PageIndicatorView pageIndicator;

    /**
     * KONFETTI, LOTTIE, BASED_ON_THRESHOLD, FULL_SCREEN and FIVE_STAR each map to one content
     * layout in onCreate. onCreate sets no layout for BOTTOM_RATEING or GOOGLE_INAPP_RATEING;
     * those are served by showBottomSheet and by the review flow requested in showFor.
     */
    public enum RatingType {
        KONFETTI,
        LOTTIE,
        FULL_SCREEN,
        FIVE_STAR,
        GOOGLE_INAPP_RATEING,
        BASED_ON_THRESHOLD,
        BOTTOM_RATEING
    }

    /**
     * Stores the activity and the config and, only when analyticsEnabled is true, binds the shared
     * AnalyticsTracker to this activity and a FirebaseAnalytics instance with collection on. When
     * analytics is off the tracker is left as it was; the log methods recheck analyticsEnabled on
     * every call, so they send nothing in that case.
     */
    public RatingDialog(Activity activity2, RatingConfig builder) {
        super(activity2);
        this.activity = activity2;
        this.config = builder;
        if (builder.analyticsEnabled.booleanValue()) {
            AnalyticsTracker instance = AnalyticsTracker.getInstance();
            instance.activity = activity2;
            (instance.firebaseAnalytics = FirebaseAnalytics.getInstance(activity2)).setAnalyticsCollectionEnabled(true);
            // 1800000 milliseconds is 30 minutes, the idle time after which the analytics library
            // starts a new session.
            instance.firebaseAnalytics.setSessionTimeoutDuration(1800000L);
        }
    }

    /**
     * Common exit for every bottom-sheet path. It notifies onDismissed, logs any star outcome that
     * was tapped but not submitted, always logs the close event, dismisses the sheet and clears
     * selectedStar. The sheet is passed in because it is a separate BottomSheetDialog, not this
     * dialog; a null sheet just skips the dismiss.
     */
    public static void finishRating(RatingDialog ratingDialog, Dialog dialog) {
        RatingConfig.RatingCallback ratingCallback = ratingDialog.config.callback;
        if (ratingCallback != null) {
            ratingCallback.onDismissed();
        }
        // pendingRating is set by selectStar and cleared to 0 by the submit paths, so 1 or 2 here
        // means a star was tapped but never submitted. For example, tapping three stars and then
        // closing logs a below-base event carrying 3.0, then the close event.
        int pendingRating = ratingDialog.pendingRating;
        if (pendingRating == 1) {
            ratingDialog.logBelowBaseRating((float) ratingDialog.selectedStar);
            ratingDialog.logDismiss();
        } else if (pendingRating == 2) {
            ratingDialog.logAboveBaseRating((float) ratingDialog.selectedStar);
            ratingDialog.logDismiss();
        } else {
            ratingDialog.logDismiss();
        }
        // Dismissing the sheet last means the callback and both events are already sent if dismiss
        // triggers further listeners.
        if (dialog != null) {
            dialog.dismiss();
        }
        // Reset only after the log calls above, which read selectedStar, so the next opening of
        // the sheet starts with no star selected.
        ratingDialog.selectedStar = 0;
    }

    /**
     * Redraws the bottom sheet for a star count. It fills that many star icons, sets the count's
     * title, subtitle and emoji, and stores in pendingRating whether the count is below base (1 to
     * 3 give 1) or above (4 and 5 give 2). Count 0 clears all stars and restores the initial title
     * without changing pendingRating; any other value does nothing. Views change only when every
     * view the branch touches is non-null, so a call before showBottomSheet has filled the fields
     * only updates pendingRating.
     */
    public static void selectStar(RatingDialog ratingDialog, int selectedStar2, View view) {
        // The keyboard is hidden here and for four or five stars, the cases that hide
        // bottomFeedbackLayout; the one-to-three-star branches show that layout and leave the
        // keyboard as it is.
        if (selectedStar2 == 0) {
            if (RatingUtils.isContextValid(ratingDialog.activity) && view != null) {
                RatingUtils.hideKeyboard(ratingDialog.activity, view);
            }
            if (ratingDialog.confirmRateLayout != null && ratingDialog.bottomFeedbackLayout != null) {
                if (ratingDialog.oneStarView != null && ratingDialog.twoStarView != null && ratingDialog.threeStarView != null && ratingDialog.fourStarView != null && ratingDialog.fiveStarView != null && ratingDialog.submitCard != null
                        && ratingDialog.emojiLayout != null && ratingDialog.bottomCloseIcon != null && ratingDialog.bottomTitle != null && ratingDialog.bottomSubTitle != null) {
                    ratingDialog.oneStarView.setImageResource(DrawableIds.ob_rate_us_star_icon_unfill);
                    ratingDialog.twoStarView.setImageResource(DrawableIds.ob_rate_us_star_icon_unfill);
                    ratingDialog.threeStarView.setImageResource(DrawableIds.ob_rate_us_star_icon_unfill);
                    ratingDialog.fourStarView.setImageResource(DrawableIds.ob_rate_us_star_icon_unfill);
                    ratingDialog.fiveStarView.setImageResource(DrawableIds.ob_rate_us_star_icon_unfill);
                    ratingDialog.confirmRateLayout.setVisibility(View.VISIBLE);
                    ratingDialog.bottomCloseIcon.setVisibility(View.VISIBLE);
                    ratingDialog.submitCard.setVisibility(View.VISIBLE);
                    ratingDialog.bottomFeedbackLayout.setVisibility(View.GONE);
                    ratingDialog.emojiLayout.setVisibility(View.INVISIBLE);
                    // The title format is reloaded from resources rather than taken from
                    // config.title, then receives appName as its only format argument, matching
                    // what showBottomSheet sets on first display.
                    ratingDialog.config.title = ratingDialog.activity.getString(StringIds.obrateus_dialog_confirm_lottie_rating_title);
                    ratingDialog.bottomTitle.setText(String.format(ratingDialog.config.title, new Object[]{ratingDialog.config.appName}));
                    ratingDialog.bottomSubTitle.setText(StringIds.obrateus_dialog_bottom_sub_title);
                }
            }
        } else if (selectedStar2 == 1) {
            // One star marks a below-base rating. The feedback box becomes visible so the submit
            // card can require text before finishing.
            ratingDialog.pendingRating = 1;
            if (ratingDialog.bottomFeedbackLayout != null && ratingDialog.oneStarView != null && ratingDialog.twoStarView != null && ratingDialog.threeStarView != null && ratingDialog.fourStarView != null && ratingDialog.fiveStarView != null
                    && ratingDialog.emojiLayout != null && ratingDialog.bottomTitle != null && ratingDialog.bottomSubTitle != null && ratingDialog.emojiImage != null && ratingDialog.emojiText != null) {
                if (ratingDialog.confirmRateLayout != null && ratingDialog.ratePromptLayout != null && ratingDialog.thankFeedbackLayout != null) {
                    ratingDialog.confirmRateLayout.setVisibility(View.VISIBLE);
                    ratingDialog.ratePromptLayout.setVisibility(View.GONE);
                    ratingDialog.thankFeedbackLayout.setVisibility(View.GONE);
                    ratingDialog.bottomFeedbackLayout.setVisibility(View.VISIBLE);
                    ratingDialog.emojiLayout.setVisibility(View.VISIBLE);
                    ratingDialog.oneStarView.setImageResource(DrawableIds.ob_rate_us_star_icon_fill);
                    ratingDialog.twoStarView.setImageResource(DrawableIds.ob_rate_us_star_icon_unfill);
                    ratingDialog.threeStarView.setImageResource(DrawableIds.ob_rate_us_star_icon_unfill);
                    ratingDialog.fourStarView.setImageResource(DrawableIds.ob_rate_us_star_icon_unfill);
                    ratingDialog.fiveStarView.setImageResource(DrawableIds.ob_rate_us_star_icon_unfill);
                    ratingDialog.bottomTitle.setText(StringIds.obrateus_dialog_bottom_one_start_title);
                    ratingDialog.bottomSubTitle.setText(StringIds.obrateus_dialog_bottom_sub_one_star_title);
                    ratingDialog.emojiImage.setBackgroundResource(DrawableIds.ob_rate_us_ic_sad);
                    ratingDialog.emojiText.setText(StringIds.obrateus_dialog_bottom_terrible);
                }
            }
        } else if (selectedStar2 == 2) {
            // Same layout change as one star with two icons filled; only the title, subtitle,
            // emoji image and emoji text differ.
            ratingDialog.pendingRating = 1;
            if (ratingDialog.bottomFeedbackLayout != null && ratingDialog.oneStarView != null && ratingDialog.twoStarView != null && ratingDialog.threeStarView != null && ratingDialog.fourStarView != null && ratingDialog.fiveStarView != null
                    && ratingDialog.emojiLayout != null && ratingDialog.bottomTitle != null && ratingDialog.bottomSubTitle != null && ratingDialog.emojiImage != null && ratingDialog.emojiText != null) {
                if (ratingDialog.confirmRateLayout != null && ratingDialog.ratePromptLayout != null && ratingDialog.thankFeedbackLayout != null) {
                    ratingDialog.confirmRateLayout.setVisibility(View.VISIBLE);
                    ratingDialog.ratePromptLayout.setVisibility(View.GONE);
                    ratingDialog.thankFeedbackLayout.setVisibility(View.GONE);
                    ratingDialog.bottomFeedbackLayout.setVisibility(View.VISIBLE);
                    ratingDialog.emojiLayout.setVisibility(View.VISIBLE);
                    ratingDialog.oneStarView.setImageResource(DrawableIds.ob_rate_us_star_icon_fill);
                    ratingDialog.twoStarView.setImageResource(DrawableIds.ob_rate_us_star_icon_fill);
                    ratingDialog.threeStarView.setImageResource(DrawableIds.ob_rate_us_star_icon_unfill);
                    ratingDialog.fourStarView.setImageResource(DrawableIds.ob_rate_us_star_icon_unfill);
                    ratingDialog.fiveStarView.setImageResource(DrawableIds.ob_rate_us_star_icon_unfill);
                    ratingDialog.bottomTitle.setText(StringIds.obrateus_dialog_bottom_two_start_title);
                    ratingDialog.bottomSubTitle.setText(StringIds.obrateus_dialog_bottom_sub_two_star_title);
                    ratingDialog.emojiImage.setBackgroundResource(DrawableIds.ob_rate_us_ic_happy);
                    ratingDialog.emojiText.setText(StringIds.obrateus_dialog_bottom_bed);
                }
            }
        } else if (selectedStar2 == 3) {
            // Three stars is the highest below-base count. All null checks sit in one condition
            // here, but the resulting layout matches the one- and two-star branches with three
            // icons filled.
            ratingDialog.pendingRating = 1;
            if (ratingDialog.bottomFeedbackLayout != null && ratingDialog.oneStarView != null && ratingDialog.twoStarView != null && ratingDialog.threeStarView != null && ratingDialog.fourStarView != null && ratingDialog.fiveStarView != null
                    && ratingDialog.emojiLayout != null && ratingDialog.bottomTitle != null && ratingDialog.bottomSubTitle != null && ratingDialog.emojiImage != null && ratingDialog.emojiText != null
                    && ratingDialog.confirmRateLayout != null && ratingDialog.ratePromptLayout != null && ratingDialog.thankFeedbackLayout != null) {
                ratingDialog.oneStarView.setImageResource(DrawableIds.ob_rate_us_star_icon_fill);
                ratingDialog.twoStarView.setImageResource(DrawableIds.ob_rate_us_star_icon_fill);
                ratingDialog.threeStarView.setImageResource(DrawableIds.ob_rate_us_star_icon_fill);
                ratingDialog.fourStarView.setImageResource(DrawableIds.ob_rate_us_star_icon_unfill);
                ratingDialog.fiveStarView.setImageResource(DrawableIds.ob_rate_us_star_icon_unfill);
                ratingDialog.confirmRateLayout.setVisibility(View.VISIBLE);
                ratingDialog.ratePromptLayout.setVisibility(View.GONE);
                ratingDialog.thankFeedbackLayout.setVisibility(View.GONE);
                ratingDialog.bottomFeedbackLayout.setVisibility(View.VISIBLE);
                ratingDialog.emojiLayout.setVisibility(View.VISIBLE);
                ratingDialog.bottomTitle.setText(StringIds.obrateus_dialog_bottom_three_start_title);
                ratingDialog.bottomSubTitle.setText(StringIds.obrateus_dialog_bottom_sub_three_star_title);
                ratingDialog.emojiImage.setBackgroundResource(DrawableIds.ob_rate_us_ic_confused);
                ratingDialog.emojiText.setText(StringIds.obrateus_dialog_bottom_okay);
            }
        } else if (selectedStar2 == 4) {
            // Four stars crosses the base: pendingRating becomes 2 and the feedback box is hidden,
            // so a submit leads to the thumbs prompt and carousel instead of text entry.
            ratingDialog.pendingRating = 2;
            if (RatingUtils.isContextValid(ratingDialog.activity) && view != null) {
                RatingUtils.hideKeyboard(ratingDialog.activity, view);
            }
            if (ratingDialog.bottomFeedbackLayout != null && ratingDialog.oneStarView != null && ratingDialog.twoStarView != null && ratingDialog.threeStarView != null && ratingDialog.fourStarView != null && ratingDialog.fiveStarView != null
                    && ratingDialog.emojiLayout != null && ratingDialog.bottomTitle != null && ratingDialog.bottomSubTitle != null && ratingDialog.emojiImage != null && ratingDialog.emojiText != null
                    && ratingDialog.confirmRateLayout != null && ratingDialog.ratePromptLayout != null && ratingDialog.thankFeedbackLayout != null) {
                ratingDialog.oneStarView.setImageResource(DrawableIds.ob_rate_us_star_icon_fill);
                ratingDialog.twoStarView.setImageResource(DrawableIds.ob_rate_us_star_icon_fill);
                ratingDialog.threeStarView.setImageResource(DrawableIds.ob_rate_us_star_icon_fill);
                ratingDialog.fourStarView.setImageResource(DrawableIds.ob_rate_us_star_icon_fill);
                ratingDialog.fiveStarView.setImageResource(DrawableIds.ob_rate_us_star_icon_unfill);
                ratingDialog.confirmRateLayout.setVisibility(View.VISIBLE);
                ratingDialog.ratePromptLayout.setVisibility(View.GONE);
                ratingDialog.thankFeedbackLayout.setVisibility(View.GONE);
                ratingDialog.bottomFeedbackLayout.setVisibility(View.GONE);
                ratingDialog.emojiLayout.setVisibility(View.VISIBLE);
                ratingDialog.bottomTitle.setText(StringIds.obrateus_dialog_bottom_four_star_title);
                ratingDialog.bottomSubTitle.setText(StringIds.obrateus_dialog_bottom_sub_four_star_title);
                ratingDialog.emojiImage.setBackgroundResource(DrawableIds.ob_rate_us_ic_good);
                ratingDialog.emojiText.setText(StringIds.obrateus_dialog_bottom_good);
            }
        } else if (selectedStar2 == 5) {
            // Five stars behaves like four, with every icon filled and the five-star texts and
            // emoji.
            ratingDialog.pendingRating = 2;
            if (RatingUtils.isContextValid(ratingDialog.activity) && view != null) {
                RatingUtils.hideKeyboard(ratingDialog.activity, view);
            }
            if (ratingDialog.bottomFeedbackLayout != null && ratingDialog.oneStarView != null && ratingDialog.twoStarView != null && ratingDialog.threeStarView != null && ratingDialog.fourStarView != null && ratingDialog.fiveStarView != null
                    && ratingDialog.emojiLayout != null && ratingDialog.bottomTitle != null && ratingDialog.bottomSubTitle != null && ratingDialog.emojiImage != null && ratingDialog.emojiText != null
                    && ratingDialog.confirmRateLayout != null && ratingDialog.ratePromptLayout != null && ratingDialog.thankFeedbackLayout != null) {
                ratingDialog.oneStarView.setImageResource(DrawableIds.ob_rate_us_star_icon_fill);
                ratingDialog.twoStarView.setImageResource(DrawableIds.ob_rate_us_star_icon_fill);
                ratingDialog.threeStarView.setImageResource(DrawableIds.ob_rate_us_star_icon_fill);
                ratingDialog.fourStarView.setImageResource(DrawableIds.ob_rate_us_star_icon_fill);
                ratingDialog.fiveStarView.setImageResource(DrawableIds.ob_rate_us_star_icon_fill);
                ratingDialog.confirmRateLayout.setVisibility(View.VISIBLE);
                ratingDialog.ratePromptLayout.setVisibility(View.GONE);
                ratingDialog.thankFeedbackLayout.setVisibility(View.GONE);
                ratingDialog.bottomFeedbackLayout.setVisibility(View.GONE);
                ratingDialog.emojiLayout.setVisibility(View.VISIBLE);
                ratingDialog.bottomTitle.setText(StringIds.obrateus_dialog_bottom_five_star_title);
                ratingDialog.bottomSubTitle.setText(StringIds.obrateus_dialog_bottom_sub_five_star_title);
                ratingDialog.emojiImage.setBackgroundResource(DrawableIds.ob_rate_us_ic_excellent);
                ratingDialog.emojiText.setText(StringIds.obrateus_dialog_bottom_excellent);
            }
        }
    }

    /**
     * Static so the anonymous listeners in showBottomSheet can call it with the dialog passed in.
     * The event goes out only when analytics is on, a type is set and the source is non-empty and
     * passes isValidSource. Its name is the fixed prefix plus the source, so source "home" gives
     * obratev6_submit_from_home.
     */
    public static void logFeedbackSubmit(RatingDialog dialogActivity) {
        if (dialogActivity.config != null && dialogActivity.config.analyticsEnabled.booleanValue() && dialogActivity.ratingType != null && dialogActivity.config.source != null && !dialogActivity.config.source.isEmpty() && dialogActivity.isValidSource(dialogActivity.config.source)) {
            Bundle b = new Bundle();
            b.putString("source", dialogActivity.config.source);
            b.putString("name", dialogActivity.ratingType.toString());
            // Only the bottom-sheet type adds the id to obratev6_ events; the ob_rate_ events of
            // the centered dialog add it for BASED_ON_THRESHOLD instead.
            if (dialogActivity.ratingType == RatingType.BOTTOM_RATEING) {
                b.putString("id", String.valueOf(dialogActivity.ratingId));
            }
            AnalyticsTracker.getInstance().logEvent(StringUtil.newBuilder("obratev6_submit_from_").append(dialogActivity.config.source).toString(), b);
        }
    }

    /**
     * Shared exit for the close, later, cancel and not-now controls of the centered dialog.
     * onDismissed fires before dismiss, so the callback runs while the dialog is still showing.
     */
    public final void closeWithCallback() {
        RatingConfig.RatingCallback ratingCallback = this.config.callback;
        if (ratingCallback != null) {
            ratingCallback.onDismissed();
        }
        dismiss();
    }

    /**
     * Loads a Lottie composition from the named asset file and adds listeners to ratingAnimation.
     * No cache key is passed, unlike playAnimation, so the library's default caching for that
     * asset applies. Does nothing when the current layout has no ratingAnimation view or the
     * activity is no longer valid.
     */
    public final void playOpeningAnimation(String json) {
        if (this.ratingAnimation != null && RatingUtils.isContextValid(this.activity)) {
            LottieCompositionFactory.fromAsset(this.activity, json).addListener(new RatingCompositionListener(this));
            LottieAnimationView animationView = this.ratingAnimation;
            RatingCompositionLoadedListener loadedListener = new RatingCompositionLoadedListener(this);
            animationView.addLottieOnCompositionLoadedListener(loadedListener);
        }
    }

    /**
     * Same loading pattern for the header lottieView, which plays the confirm, thank-you and
     * feedback header animations as the dialog changes state.
     */
    public final void playAnimation(String json) {
        if (this.lottieView != null && RatingUtils.isContextValid(this.activity)) {
            // A key built from the current time in milliseconds differs between calls made at
            // different milliseconds, so each load is cached under its own key instead of reusing
            // one entry per asset name.
            String cacheKey = "" + System.currentTimeMillis();
            LottieCompositionFactory.fromAsset(this.activity, json, cacheKey).addListener(new LottieCompositionListener(this));
            LottieAnimationView animationView = this.lottieView;
            SoftwareRenderListener loadedListener = new SoftwareRenderListener(this);
            animationView.addLottieOnCompositionLoadedListener(loadedListener);
        }
    }

    /**
     * Decides whether the time-based prompt may appear now, from values read through
     * RatingPreferences. A nonzero rate status blocks, except status 2 whose feedback date is at
     * least seven days back, and status 1 whose stored app version differs from the current
     * version code. Any case that passes, including status 0, then needs at least two launches, at
     * least five minutes since currentSession, and at least one day since the last show date when
     * one is stored.
     */
    public boolean shouldShow() {
        // Leaving this labeled block without returning continues to the launch and time checks
        // below; break answerCheck is how the status-2 case skips the status test.
        answerCheck:
        {
            if (RatingPreferences.getInstance().getRateStatus() != 0) {
                if (RatingPreferences.getInstance().getRateStatus() == 2 && !RatingPreferences.getInstance().preferences.getString("obrateusdialog_last_feedback_given_date", "").isEmpty()) {
                    Date lastDate = RatingUtils.parseDate(RatingPreferences.getInstance().preferences.getString("obrateusdialog_last_feedback_given_date", ""));
                    // Seven days are added to the stored feedback date; with a stored date of the
                    // 1st, the prompt is allowed again when today equals or follows the 8th.
                    Date lastDate2 = RatingUtils.addDays(7, lastDate);
                    // A null at any step, from parsing or from adding days, counts as not passed,
                    // and the status test below then returns false for status 2.
                    boolean afterIntervalPassed = lastDate != null && lastDate2 != null && today != null && (today.equals(lastDate2) || today.after(lastDate2));
                    if (afterIntervalPassed) {
                        break answerCheck;
                    }
                }
                // Status 1 passes only when the stored app version differs from the current
                // version code. Every other nonzero status, including 2 still inside its seven
                // days, returns false here.
                if (RatingPreferences.getInstance().getRateStatus() != 1 || RatingPreferences.getInstance().getAppVersion() == RatingPreferences.getInstance().getVersionCode().intValue()) {
                    return false;
                }
            }
        }
        // Fewer than two recorded launches blocks the prompt; a missing key reads as 0 and blocks
        // as well.
        if (RatingPreferences.getInstance().preferences.getInt("obrateusdialog_number_of_app_launches", 0) >= 2) {
            // currentSession is parsed as a date-time; a null result leaves both dates null, so
            // launchDelayPassed is false and the method reaches return false.
            Date lastDate3 = RatingUtils.parseDateTime(RatingPreferences.getInstance().currentSession);
            Date lastDate4;
            if (lastDate3 == null) {
                lastDate4 = null;
            } else {
                // five minutes after the recorded launch
                RatingUtils.calendar.setTime(lastDate3);
                // This adds 5 minutes to the recorded launch time. A
                // launch at 10:00 becomes eligible from 10:05.
                RatingUtils.calendar.add(Calendar.MINUTE, 5);
                // Formatting and parsing back through dateTimeFormat cuts the sum to that format's
                // precision, the same precision the launch time was read at. RatingUtils.calendar
                // is shared, so setTime, add and getTime must run in this order with no other use
                // of it between them.
                lastDate4 = RatingUtils.parseDateTime(RatingUtils.dateTimeFormat.format(RatingUtils.calendar.getTime()));
            }
            // As with the other date checks, today equal to the limit counts as passed, and a null
            // at any step counts as not passed.
            boolean launchDelayPassed = lastDate3 != null && lastDate4 != null && today != null && (today.equals(lastDate4) || today.after(lastDate4));
            if (launchDelayPassed) {
                // With no stored show date the prompt is allowed right away; otherwise a full day
                // must have passed since the last show, so it appears at most once a day through
                // this path.
                if (!RatingPreferences.getInstance().preferences.getString("obrateusdialog_last_dialog_show_date", "").isEmpty()) {
                    Date lastDate5 = RatingUtils.parseDate(RatingPreferences.getInstance().preferences.getString("obrateusdialog_last_dialog_show_date", ""));
                    Date lastDate6 = RatingUtils.addDays(1, lastDate5);
                    boolean dayPassed = lastDate5 != null && lastDate6 != null && today != null && (today.equals(lastDate6) || today.after(lastDate6));
                    if (!dayPassed) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Used by the alwaysShow path of showFor. True for status 0, or for status 1 when the stored
     * app version differs from the current version code. It ignores launch counts, timing and the
     * seven-day feedback wait, so status 2 always returns false here.
     */
    public final boolean hasRatingPending() {
        return RatingPreferences.getInstance().getRateStatus() == 0 || (RatingPreferences.getInstance().getRateStatus() == 1 && RatingPreferences.getInstance().getAppVersion() != RatingPreferences.getInstance().getVersionCode().intValue());
    }

    /**
     * Accepts a non-null id shorter than 40 characters: 39 passes, 40 fails. On failure it also
     * shows a toast when the activity is valid. Every analytics path in the class calls it, so
     * each rejected event shows its own toast.
     */
    public final boolean isValidSource(String sourceId) {
        if (sourceId != null && sourceId.length() < 40) {
            return true;
        }
        if (RatingUtils.isContextValid(this.activity)) {
            Toast.makeText(this.activity, this.activity.getString(StringIds.obrateus_err_string_lenght), Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    /**
     * Logs the centered dialog's feedback send under the ob_rate_ prefix, with the same guard as
     * the other log methods and the id added only for BASED_ON_THRESHOLD.
     */
    public final void logFeedbackClick() {
        if (this.config != null && this.config.analyticsEnabled.booleanValue() && this.ratingType != null && this.config.source != null && !this.config.source.isEmpty() && isValidSource(this.config.source)) {
            Bundle b = new Bundle();
            b.putString("source", this.config.source);
            b.putString("name", this.ratingType.toString());
            if (this.ratingType == RatingType.BASED_ON_THRESHOLD) {
                b.putString("id", String.valueOf(this.ratingId));
            }
            AnalyticsTracker.getInstance().logEvent(StringUtil.newBuilder("ob_rate_feedback_click_from_").append(this.config.source).toString(), b);
        }
    }

    /**
     * Sent by each close-style control of the centered dialog before closeWithCallback, with the
     * same guard and id rule as logFeedbackClick.
     */
    public final void logCloseClick() {
        if (this.config != null && this.config.analyticsEnabled.booleanValue() && this.ratingType != null && this.config.source != null && !this.config.source.isEmpty() && isValidSource(this.config.source)) {
            Bundle b = new Bundle();
            b.putString("source", this.config.source);
            b.putString("name", this.ratingType.toString());
            if (this.ratingType == RatingType.BASED_ON_THRESHOLD) {
                b.putString("id", String.valueOf(this.ratingId));
            }
            AnalyticsTracker.getInstance().logEvent(StringUtil.newBuilder("ob_rate_close_from_").append(this.config.source).toString(), b);
        }
    }

    /**
     * Sends the ob_rate_open_from_ event from showFor; each call sends one event, with the same
     * guard and id rule.
     */
    public final void logOpenClick() {
        if (this.config != null && this.config.analyticsEnabled.booleanValue() && this.ratingType != null && this.config.source != null && !this.config.source.isEmpty() && isValidSource(this.config.source)) {
            Bundle b = new Bundle();
            b.putString("source", this.config.source);
            b.putString("name", this.ratingType.toString());
            if (this.ratingType == RatingType.BASED_ON_THRESHOLD) {
                b.putString("id", String.valueOf(this.ratingId));
            }
            AnalyticsTracker.getInstance().logEvent(StringUtil.newBuilder("ob_rate_open_from_").append(this.config.source).toString(), b);
        }
    }

    /**
     * The obratev6_ close event that finishRating sends on every bottom-sheet exit; the id is
     * added only for BOTTOM_RATEING.
     */
    public final void logDismiss() {
        if (this.config != null && this.config.analyticsEnabled.booleanValue() && this.ratingType != null && this.config.source != null && !this.config.source.isEmpty() && isValidSource(this.config.source)) {
            Bundle b = new Bundle();
            b.putString("source", this.config.source);
            b.putString("name", this.ratingType.toString());
            if (this.ratingType == RatingType.BOTTOM_RATEING) {
                b.putString("id", String.valueOf(this.ratingId));
            }
            AnalyticsTracker.getInstance().logEvent(StringUtil.newBuilder("obratev6_close_from_").append(this.config.source).toString(), b);
        }
    }

    /**
     * Logs a four- or five-star outcome. The count goes into extra_parameter_1 as float text, so 4
     * becomes "4.0".
     */
    public final void logAboveBaseRating(float rating) {
        if (this.config != null && this.config.analyticsEnabled.booleanValue() && this.ratingType != null && this.config.source != null && !this.config.source.isEmpty() && isValidSource(this.config.source)) {
            Bundle b = new Bundle();
            b.putString("source", this.config.source);
            b.putString("name", this.ratingType.toString());
            b.putString("extra_parameter_1", "" + rating);
            if (this.ratingType == RatingType.BOTTOM_RATEING) {
                b.putString("id", String.valueOf(this.ratingId));
            }
            AnalyticsTracker.getInstance().logEvent(StringUtil.newBuilder("obratev6_above_base_from_").append(this.config.source).toString(), b);
        }
    }

    /**
     * Counterpart for one to three stars, with the same bundle layout under the below_base event
     * name.
     */
    public final void logBelowBaseRating(float rating) {
        if (this.config != null && this.config.analyticsEnabled.booleanValue() && this.ratingType != null && this.config.source != null && !this.config.source.isEmpty() && isValidSource(this.config.source)) {
            Bundle b = new Bundle();
            b.putString("source", this.config.source);
            b.putString("name", this.ratingType.toString());
            b.putString("extra_parameter_1", "" + rating);
            if (this.ratingType == RatingType.BOTTOM_RATEING) {
                b.putString("id", String.valueOf(this.ratingId));
            }
            AnalyticsTracker.getInstance().logEvent(StringUtil.newBuilder("obratev6_below_base_from_").append(this.config.source).toString(), b);
        }
    }

    /**
     * One handler for the centered dialog, dispatched on view id. The confirm no and yes buttons
     * move the layout into its feedback or rate state for the current ratingType; rate opens the
     * store; the two feedback buttons pass text to the callback; the close-style buttons store
     * status 0 and close. Rate-status and feedback-date writes happen only when dontAskAgain is
     * false; the threshold count and version writes happen either way.
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == ViewIds.dialog_confirm_rating_no) {
            // Answering no stores status 2. If no feedback follows, no feedback date is stored,
            // and shouldShow keeps returning false for status 2 until one is.
            if (!this.config.dontAskAgain) {
                RatingPreferences.getInstance().setRateStatus(2);
            }
            // KONFETTI no: clears the konfetti view's active particle systems, hides the header
            // art and shows the app icon before the text change below.
            if (this.ratingType == RatingType.KONFETTI) {
                if (this.konfettiView != null) {
                    this.konfettiView.getActiveSystems().clear();
                }
                if (!(this.lottieHeader == null || this.feedbackImage == null)) {
                    this.feedbackImage.setVisibility(View.GONE);
                    this.lottieHeader.setVisibility(View.GONE);
                }
                ImageView imageView = this.dialogIcon;
                if (imageView != null) {
                    imageView.setVisibility(View.VISIBLE);
                }
                // The swap to the feedback state needs both the views and the config strings; if
                // any is null the layout keeps its confirm state.
                if (!(this.titleText == null || this.subTitleText == null || this.rateButton == null || this.feedbackEdit == null || this.buttonsLayout == null || this.sendFeedbackButton == null)) {
                    if (!(this.config.feedbackTitle == null || this.config.feedbackSubTitle == null || this.config.appName == null || this.config.sendFeedbackText == null || this.config.feedbackHint == null)) {
                        this.titleText.setText(this.config.feedbackTitle);
                        this.subTitleText.setText(String.format(this.config.feedbackSubTitle, new Object[]{this.config.appName}));
                        this.sendFeedbackButton.setText(this.config.sendFeedbackText);
                        this.feedbackEdit.setHint(this.config.feedbackHint);
                        this.subTitleText.setVisibility(View.VISIBLE);
                        this.feedbackEdit.setVisibility(View.VISIBLE);
                        this.rateButton.setVisibility(View.GONE);
                        this.buttonsLayout.setVisibility(View.GONE);
                        this.sendFeedbackButton.setVisibility(View.VISIBLE);
                    }
                }
            } else if (this.ratingType == RatingType.LOTTIE) {
                // LOTTIE no: the feedback image replaces the app icon and the rating animation,
                // and the header starts the feedback animation.
                if (!(this.feedbackLayout == null || this.feedbackImage == null || this.dialogIcon == null)) {
                    this.feedbackLayout.setVisibility(View.VISIBLE);
                    this.feedbackImage.setImageResource(DrawableIds.ob_rate_us_lottie_img_feedback);
                    this.dialogIcon.setVisibility(View.GONE);
                }
                ImageView imageView2 = this.ratingAnimation;
                if (imageView2 != null) {
                    imageView2.setVisibility(View.GONE);
                }
                playAnimation("ob_rate_us_header_feedback.json");
                if (!(this.headerLayout == null || this.lottieHeader == null)) {
                    try {
                        ConstraintSet constraintSet = new ConstraintSet();
                        constraintSet.clone(this.headerLayout);
                        // "1:.38" sets the header's height to 0.38 of its width. Any Throwable
                        // from the constraint update is printed and the click continues with the
                        // text changes.
                        constraintSet.setDimensionRatio(this.lottieHeader.getId(), "1:.38");
                        constraintSet.applyTo(this.headerLayout);
                        this.lottieHeader.invalidate();
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
                // Same feedback-state swap as KONFETTI, with the views and the config strings
                // checked in one condition.
                if (!(this.titleText == null || this.subTitleText == null || this.rateButton == null || this.feedbackEdit == null || this.buttonsLayout == null || this.config == null || this.config.feedbackTitle == null || this.config.feedbackSubTitle == null || this.config.appName == null || this.config.sendFeedbackText == null || this.config.feedbackHint == null)) {
                    this.titleText.setText(this.config.feedbackTitle);
                    this.subTitleText.setText(String.format(this.config.feedbackSubTitle, new Object[]{this.config.appName}));
                    this.sendFeedbackButton.setText(this.config.sendFeedbackText);
                    this.feedbackEdit.setHint(this.config.feedbackHint);
                    this.subTitleText.setVisibility(View.VISIBLE);
                    this.feedbackEdit.setVisibility(View.VISIBLE);
                    this.rateButton.setVisibility(View.GONE);
                    this.buttonsLayout.setVisibility(View.GONE);
                    this.sendFeedbackButton.setVisibility(View.VISIBLE);
                }
            } else if (this.ratingType == RatingType.BASED_ON_THRESHOLD) {
                // BASED_ON_THRESHOLD no: as LOTTIE, and it also hides the checkbox.
                if (!(this.feedbackLayout == null || this.feedbackImage == null || this.dialogIcon == null)) {
                    this.feedbackLayout.setVisibility(View.VISIBLE);
                    this.feedbackImage.setImageResource(DrawableIds.ob_rate_us_lottie_img_feedback);
                    this.dialogIcon.setVisibility(View.GONE);
                }
                ImageView imageView3 = this.ratingAnimation;
                if (imageView3 != null) {
                    imageView3.setVisibility(View.GONE);
                }
                if (this.checkBox != null) {
                    this.checkBox.setVisibility(View.GONE);
                }
                playAnimation("ob_rate_us_header_feedback.json");
                if (!(this.headerLayout == null || this.lottieHeader == null)) {
                    try {
                        ConstraintSet constraintSet2 = new ConstraintSet();
                        constraintSet2.clone(this.headerLayout);
                        constraintSet2.setDimensionRatio(this.lottieHeader.getId(), "1:.38");
                        constraintSet2.applyTo(this.headerLayout);
                        this.lottieHeader.invalidate();
                    } catch (Throwable t2) {
                        t2.printStackTrace();
                    }
                }
                if (!(this.titleText == null || this.subTitleText == null || this.rateButton == null || this.feedbackEdit == null || this.buttonsLayout == null || this.config == null || this.config.feedbackTitle == null || this.config.feedbackSubTitle == null || this.config.appName == null || this.config.sendFeedbackText == null || this.config.feedbackHint == null)) {
                    this.titleText.setText(this.config.feedbackTitle);
                    this.subTitleText.setText(String.format(this.config.feedbackSubTitle, new Object[]{this.config.appName}));
                    this.sendFeedbackButton.setText(this.config.sendFeedbackText);
                    this.feedbackEdit.setHint(this.config.feedbackHint);
                    this.subTitleText.setVisibility(View.VISIBLE);
                    this.feedbackEdit.setVisibility(View.VISIBLE);
                    this.rateButton.setVisibility(View.GONE);
                    this.buttonsLayout.setVisibility(View.GONE);
                    this.sendFeedbackButton.setVisibility(View.VISIBLE);
                }
            } else if (this.ratingType == RatingType.FULL_SCREEN) {
                // FULL_SCREEN no: uses the full-screen feedback animation and a taller header,
                // 0.65 of its width.
                if (!(this.feedbackLayout == null || this.feedbackImage == null || this.dialogIcon == null)) {
                    this.feedbackLayout.setVisibility(View.VISIBLE);
                    this.feedbackImage.setImageResource(DrawableIds.ob_rate_us_lottie_img_feedback);
                    this.dialogIcon.setVisibility(View.GONE);
                }
                ImageView imageView4 = this.ratingAnimation;
                if (imageView4 != null) {
                    imageView4.setVisibility(View.GONE);
                }
                playAnimation("ob_rate_us_full_screen_feedback.json");
                if (!(this.headerLayout == null || this.lottieHeader == null)) {
                    try {
                        ConstraintSet constraintSet3 = new ConstraintSet();
                        constraintSet3.clone(this.headerLayout);
                        constraintSet3.setDimensionRatio(this.lottieHeader.getId(), "1:.65");
                        constraintSet3.applyTo(this.headerLayout);
                        this.lottieHeader.invalidate();
                    } catch (Throwable t3) {
                        t3.printStackTrace();
                    }
                }
                if (!(this.titleText == null || this.subTitleText == null || this.rateButton == null || this.feedbackEdit == null || this.buttonsLayout == null || this.config == null || this.config.feedbackTitle == null || this.config.feedbackSubTitle == null || this.config.appName == null || this.config.sendFeedbackText == null || this.config.feedbackHint == null)) {
                    this.titleText.setText(this.config.feedbackTitle);
                    this.subTitleText.setText(String.format(this.config.feedbackSubTitle, new Object[]{this.config.appName}));
                    this.sendFeedbackButton.setText(this.config.sendFeedbackText);
                    this.feedbackEdit.setHint(this.config.feedbackHint);
                    this.subTitleText.setVisibility(View.VISIBLE);
                    this.feedbackEdit.setVisibility(View.VISIBLE);
                    // Only this branch hides subImage and rateButtonsLayout, which the full-screen
                    // rate state shows.
                    this.subImage.setVisibility(View.GONE);
                    this.feedbackLayout.setVisibility(View.VISIBLE);
                    this.rateButton.setVisibility(View.GONE);
                    this.buttonsLayout.setVisibility(View.GONE);
                    this.sendFeedbackButton.setVisibility(View.VISIBLE);
                    this.rateButtonsLayout.setVisibility(View.GONE);
                }
            }
            // The answer-no event is sent for every ratingType, after the layout change, behind
            // the same guard as the log methods.
            if (!(this.config == null || !this.config.analyticsEnabled.booleanValue() || this.ratingType == null || this.config.source == null || this.config.source.isEmpty() || !isValidSource(this.config.source))) {
                Bundle b = new Bundle();
                b.putString("source", this.config.source);
                b.putString("name", this.ratingType.toString());
                if (this.ratingType == RatingType.BASED_ON_THRESHOLD) {
                    b.putString("id", String.valueOf(this.ratingId));
                }
                AnalyticsTracker.getInstance().logEvent(StringUtil.newBuilder("ob_rate_answer_no_from_").append(this.config.source).toString(), b);
            }
        } else if (viewId == ViewIds.dialog_confirm_rating_yes) {
            // KONFETTI yes: switches to the rate state. With alwaysShow set, ConfettiRunnable is
            // posted again after 100 ms and the purchase subtitle replaces the rate subtitle.
            if (this.ratingType == RatingType.KONFETTI) {
                if (!(this.titleText == null || this.subTitleText == null || this.rateButton == null || this.feedbackEdit == null || this.sendFeedbackButton == null || this.buttonsLayout == null)) {
                    if (this.config.alwaysShow) {
                        if (!(this.handler == null || this.konfettiView == null)) {
                            this.handler.postDelayed(new ConfettiRunnable(this), 100);
                        }
                        if (this.config.purchaseSubTitle != null) {
                            this.subTitleText.setText(this.config.purchaseSubTitle);
                        }
                    } else if (this.config.rateSubTitle != null) {
                        this.subTitleText.setText(this.config.rateSubTitle);
                    }
                    if (!(this.config == null || this.config.rateTitle == null || this.config.rateButtonText == null)) {
                        this.titleText.setText(this.config.rateTitle);
                        this.rateButton.setText(this.config.rateButtonText);
                    }
                    this.subTitleText.setVisibility(View.VISIBLE);
                    this.feedbackEdit.setVisibility(View.GONE);
                    this.rateButton.setVisibility(View.VISIBLE);
                    this.sendFeedbackButton.setVisibility(View.GONE);
                    this.buttonsLayout.setVisibility(View.GONE);
                }
            } else if (this.ratingType == RatingType.LOTTIE) {
                // LOTTIE yes: plays the thank-you header and the stars animation in
                // ratingAnimation, which becomes visible while the icon and feedback image are
                // hidden.
                playAnimation("ob_rate_us_header_thank_you.json");
                playOpeningAnimation("ob_rate_us_stares.json");
                ImageView imageView5 = this.dialogIcon;
                if (imageView5 != null) {
                    imageView5.setVisibility(View.GONE);
                }
                if (this.feedbackLayout != null) {
                    this.feedbackLayout.setVisibility(View.GONE);
                }
                ImageView imageView6 = this.ratingAnimation;
                if (imageView6 != null) {
                    imageView6.setVisibility(View.VISIBLE);
                }
                if (!(this.fullScreenLottieLayout == null || this.lottieHeader == null)) {
                    try {
                        ConstraintSet constraintSet4 = new ConstraintSet();
                        constraintSet4.clone(this.fullScreenLottieLayout);
                        // Sets the header to 0.48 of its width inside the full-screen lottie
                        // container.
                        constraintSet4.setDimensionRatio(this.lottieHeader.getId(), "1:.48");
                        constraintSet4.applyTo(this.fullScreenLottieLayout);
                        this.lottieHeader.invalidate();
                    } catch (Throwable t4) {
                        t4.printStackTrace();
                    }
                }
                ((RelativeLayout.LayoutParams) this.titleText.getLayoutParams()).setMargins(0, -50, 0, 0);
                // Rate state: rate title and subtitle from config, rate button shown, feedback
                // field and confirm buttons hidden.
                if (!(this.titleText == null || this.subTitleText == null || this.rateButton == null || this.feedbackEdit == null || this.sendFeedbackButton == null || this.buttonsLayout == null)) {
                    if (this.config.rateSubTitle != null) {
                        this.subTitleText.setText(this.config.rateSubTitle);
                    }
                    if (!(this.config == null || this.config.rateTitle == null || this.config.rateButtonText == null)) {
                        this.titleText.setText(this.config.rateTitle);
                        this.rateButton.setText(this.config.rateButtonText);
                    }
                    this.subTitleText.setVisibility(View.VISIBLE);
                    this.feedbackEdit.setVisibility(View.GONE);
                    this.rateButton.setVisibility(View.VISIBLE);
                    this.sendFeedbackButton.setVisibility(View.GONE);
                    this.buttonsLayout.setVisibility(View.GONE);
                }
            } else if (this.ratingType == RatingType.BASED_ON_THRESHOLD) {
                // BASED_ON_THRESHOLD yes: as LOTTIE, but with the threshold stars animation, the
                // checkbox hidden and fixed threshold strings.
                playAnimation("ob_rate_us_header_thank_you.json");
                playOpeningAnimation("ob_rate_us_threshold_stares.json");
                ImageView imageView7 = this.dialogIcon;
                if (imageView7 != null) {
                    imageView7.setVisibility(View.GONE);
                }
                if (this.checkBox != null) {
                    this.checkBox.setVisibility(View.GONE);
                }
                if (this.feedbackLayout != null) {
                    this.feedbackLayout.setVisibility(View.GONE);
                }
                ImageView imageView8 = this.ratingAnimation;
                if (imageView8 != null) {
                    imageView8.setVisibility(View.VISIBLE);
                }
                if (!(this.fullScreenLottieLayout == null || this.lottieHeader == null)) {
                    try {
                        ConstraintSet constraintSet5 = new ConstraintSet();
                        constraintSet5.clone(this.fullScreenLottieLayout);
                        constraintSet5.setDimensionRatio(this.lottieHeader.getId(), "1:.48");
                        constraintSet5.applyTo(this.fullScreenLottieLayout);
                        this.lottieHeader.invalidate();
                    } catch (Throwable t5) {
                        t5.printStackTrace();
                    }
                }
                ((RelativeLayout.LayoutParams) this.titleText.getLayoutParams()).setMargins(0, -50, 0, 0);
                if (!(this.titleText == null || this.subTitleText == null || this.rateButton == null || this.feedbackEdit == null || this.sendFeedbackButton == null || this.buttonsLayout == null)) {
                    // The config strings only decide whether these calls run; the title and
                    // subtitle shown come from the threshold string resources.
                    if (this.config.rateSubTitle != null) {
                        this.subTitleText.setText(StringIds.obrateus_dialog_threshold_sub_title_rate);
                    }
                    if (!(this.config == null || this.config.rateTitle == null || this.config.rateButtonText == null)) {
                        this.titleText.setText(StringIds.obrateus_dialog_threshold_title_rate);
                        this.rateButton.setText(this.config.rateButtonText);
                    }
                    this.subTitleText.setVisibility(View.VISIBLE);
                    this.feedbackEdit.setVisibility(View.GONE);
                    this.rateButton.setVisibility(View.VISIBLE);
                    this.sendFeedbackButton.setVisibility(View.GONE);
                    this.buttonsLayout.setVisibility(View.GONE);
                }
            } else if (this.ratingType == RatingType.FULL_SCREEN) {
                // FULL_SCREEN yes: plays the rating animation, moves the title down and reveals
                // the stars image, sub image and rate buttons row.
                playAnimation("ob_rate_us_full_screen_rating.json");
                ImageView imageView9 = this.dialogIcon;
                if (imageView9 != null) {
                    imageView9.setVisibility(View.GONE);
                }
                if (this.feedbackLayout != null) {
                    this.feedbackLayout.setVisibility(View.GONE);
                }
                if (this.titleText != null) {
                    ((RelativeLayout.LayoutParams) this.titleText.getLayoutParams()).setMargins(0, 70, 0, 20);
                    this.titleText.invalidate();
                }
                // The header ratio and texts change only when the full view set, including
                // subImage, exists in the layout.
                if (!(this.titleText == null || this.subTitleText == null || this.rateButton == null || this.feedbackEdit == null || this.sendFeedbackButton == null || this.buttonsLayout == null || this.subImage == null)) {
                    if (!(this.fullScreenLottieLayout == null || this.lottieHeader == null)) {
                        try {
                            ConstraintSet constraintSet6 = new ConstraintSet();
                            constraintSet6.clone(this.fullScreenLottieLayout);
                            constraintSet6.setDimensionRatio(this.lottieHeader.getId(), "1:.4");
                            constraintSet6.applyTo(this.fullScreenLottieLayout);
                            this.lottieHeader.invalidate();
                        } catch (Throwable t6) {
                            t6.printStackTrace();
                        }
                    }
                    if (this.config.rateSubTitle != null) {
                        this.subTitleText.setText(this.config.rateSubTitle);
                    }
                    if (!(this.config == null || this.config.rateTitle == null || this.config.rateButtonText == null)) {
                        this.titleText.setText(this.config.rateTitle);
                        this.rateButton.setText(this.config.rateButtonText);
                    }
                    this.subTitleText.setVisibility(View.VISIBLE);
                    this.feedbackEdit.setVisibility(View.GONE);
                    this.rateButton.setVisibility(View.VISIBLE);
                    this.sendFeedbackButton.setVisibility(View.GONE);
                    this.subImage.setVisibility(View.VISIBLE);
                    this.buttonsLayout.setVisibility(View.GONE);
                    this.starsImage.setVisibility(View.VISIBLE);
                    this.rateButtonsLayout.setVisibility(View.VISIBLE);
                    this.subImage.setImageResource(DrawableIds.ob_rate_us_full_screen_rate_sub_image);
                }
            } else if (this.ratingType == RatingType.FIVE_STAR) {
                // FIVE_STAR yes: changes only texts and visibility, without a header animation.
                if (!(this.config == null || this.config.rateTitle == null || this.config.rateButtonText == null)) {
                    this.titleText.setText(this.config.rateTitle);
                    this.rateButton.setText(this.config.rateButtonText);
                }
                this.subTitleText.setVisibility(View.VISIBLE);
                this.feedbackEdit.setVisibility(View.GONE);
                this.rateButton.setVisibility(View.VISIBLE);
                this.sendFeedbackButton.setVisibility(View.GONE);
                this.buttonsLayout.setVisibility(View.GONE);
            }
            // The answer-yes event follows for every type.
            if (!(this.config == null || !this.config.analyticsEnabled.booleanValue() || this.ratingType == null || this.config.source == null || this.config.source.isEmpty() || !isValidSource(this.config.source))) {
                Bundle b2 = new Bundle();
                b2.putString("source", this.config.source);
                b2.putString("name", this.ratingType.toString());
                if (this.ratingType == RatingType.BASED_ON_THRESHOLD) {
                    b2.putString("id", String.valueOf(this.ratingId));
                }
                AnalyticsTracker.getInstance().logEvent(StringUtil.newBuilder("ob_rate_answer_yes_from_").append(this.config.source).toString(), b2);
            }
        } else if (viewId == ViewIds.dialog_rating_btn_rate) {
            // The rate click is logged before anything else, so it is recorded even when the store
            // then fails to open.
            if (!(this.config == null || !this.config.analyticsEnabled.booleanValue() || this.ratingType == null || this.config.source == null || this.config.source.isEmpty() || !isValidSource(this.config.source))) {
                Bundle b3 = new Bundle();
                b3.putString("source", this.config.source);
                b3.putString("name", this.ratingType.toString());
                if (this.ratingType == RatingType.BASED_ON_THRESHOLD) {
                    b3.putString("id", String.valueOf(this.ratingId));
                }
                AnalyticsTracker.getInstance().logEvent(StringUtil.newBuilder("ob_rate_rate_click_from_").append(this.config.source).toString(), b3);
            }
            // Status 1 with the current version code makes shouldShow and hasRatingPending hold
            // the prompt back until the app version changes.
            if (!this.config.dontAskAgain) {
                RatingPreferences.getInstance().setRateStatus(1);
                RatingPreferences.getInstance().setAppVersion(RatingPreferences.getInstance().getVersionCode());
            }
            // Threshold mode records the version even with dontAskAgain; showFor compares it later
            // to decide whether to reset the threshold counters.
            if (this.ratingType == RatingType.BASED_ON_THRESHOLD) {
                RatingPreferences.getInstance().setAppVersion(RatingPreferences.getInstance().getVersionCode());
            }
            // With an invalid activity nothing happens here, including the dismiss.
            if (RatingUtils.isContextValid(this.activity)) {
                // A null or empty marketUrl skips the store and still dismisses.
                // ActivityNotFoundException from openStore becomes a toast.
                if (this.config.marketUrl != null && !this.config.marketUrl.isEmpty()) {
                    try {
                        openStore(this.activity);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(this.activity, StringIds.ob_rate_us_dialog_err_no_app_found, Toast.LENGTH_SHORT).show();
                    }
                }
                dismiss();
            }
        } else if (viewId == ViewIds.dialog_rating_btn_feedback) {
            // The text is trimmed, so input made only of spaces counts as empty.
            if (this.feedbackEdit != null) {
                String feedbackText = this.feedbackEdit.getText().toString().trim();
                // Empty text with a valid activity shakes the field and returns, keeping the
                // dialog open. With an invalid activity there is no shake; the code falls through,
                // passing the empty text to the callback and dismissing.
                if (TextUtils.isEmpty(feedbackText)) {
                    if (RatingUtils.isContextValid(this.activity)) {
                        Animation shake = AnimationUtils.loadAnimation(this.activity, AnimIds.shake);
                        this.feedbackEdit.startAnimation(shake);
                        return;
                    }
                } else {
                    logFeedbackClick();
                }
                // The callback call and the writes below run only when a callback is set; without
                // one the text is dropped and the dialog just dismisses.
                RatingConfig.RatingCallback ratingCallback = this.config.callback;
                if (ratingCallback != null) {
                    ratingCallback.onFeedbackSubmitted(feedbackText);
                    // Outside threshold mode, feedback is recorded through setLastFeedbackGivenDate,
                    // whose date later drives the 7-day wait. Threshold mode instead adds one to
                    // the stored rating count.
                    if (this.ratingType != RatingType.BASED_ON_THRESHOLD) {
                        if (!this.config.dontAskAgain) {
                            RatingPreferences.getInstance().setLastFeedbackGivenDate();
                        }
                    } else {
                        RatingPreferences ratingPreferences = RatingPreferences.getInstance();
                        // Threshold mode stores getRatingCount plus one under the number-of-rating
                        // key; showFor's threshold path stops showing the dialog while
                        // getRatingCount is nonzero.
                        int ratingCount = ratingPreferences.getRatingCount() + 1;
                        ratingPreferences.editor.putInt("obrateusdialog_number_of_rating", ratingCount);
                        ratingPreferences.editor.commit();
                    }
                }
                dismiss();
            }
        } else if (viewId == ViewIds.dialog_rating_close) {
            // The close icon, later, feedback cancel and not-now controls all store status 0 and
            // close; with status 0, shouldShow goes straight to its launch and time checks next
            // time.
            if (!this.config.dontAskAgain) {
                RatingPreferences.getInstance().setRateStatus(0);
            }
            logCloseClick();
            closeWithCallback();
        } else if (viewId == ViewIds.dialog_rateing_later) {
            // Later behaves exactly like the close icon.
            if (!this.config.dontAskAgain) {
                RatingPreferences.getInstance().setRateStatus(0);
            }
            logCloseClick();
            closeWithCallback();
        } else if (viewId == ViewIds.dialog_rating_button_feedback_cancel) {
            // Cancel in the FIVE_STAR feedback buttons closes the same way, with status 0.
            if (!this.config.dontAskAgain) {
                RatingPreferences.getInstance().setRateStatus(0);
            }
            logCloseClick();
            closeWithCallback();
        } else if (viewId == ViewIds.dialog_rating_button_feedback_submit) {
            // Submit in the FIVE_STAR feedback buttons: same empty-text shake as the send button,
            // but status 2 and the feedback date are written together, starting the seven-day wait
            // in shouldShow.
            if (this.feedbackEdit != null) {
                String feedbackText2 = this.feedbackEdit.getText().toString().trim();
                if (TextUtils.isEmpty(feedbackText2)) {
                    if (RatingUtils.isContextValid(this.activity)) {
                        Animation shake = AnimationUtils.loadAnimation(this.activity, AnimIds.shake);
                        this.feedbackEdit.startAnimation(shake);
                        return;
                    }
                } else {
                    logFeedbackClick();
                    RatingConfig.RatingCallback ratingCallback2 = this.config.callback;
                    if (ratingCallback2 != null) {
                        ratingCallback2.onFeedbackSubmitted(feedbackText2);
                        if (!this.config.dontAskAgain) {
                            RatingPreferences.getInstance().setRateStatus(2);
                            RatingPreferences.getInstance().setLastFeedbackGivenDate();
                        }
                    }
                }
                dismiss();
            }
        } else if (viewId == ViewIds.dialog_close_not_now) {
            // Not-now closes like the close icon.
            if (!this.config.dontAskAgain) {
                RatingPreferences.getInstance().setRateStatus(0);
            }
            logCloseClick();
            closeWithCallback();
        }
    }

    /**
     * Inflates the layout for ratingType, looks up every view the other methods use, makes the
     * dialog modal, and puts each type into its opening confirm state. Nothing after the window
     * setup runs when config is null, and icons, texts and listeners are set only while the
     * activity is valid.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView. The
        // transparent ColorDrawable lets the layout draw its own rounded background.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // ratingType is read here, so showFor must set it before show; for BOTTOM_RATEING and
        // GOOGLE_INAPP_RATEING no content view is set.
        if (this.config != null) {
            if (this.ratingType == RatingType.KONFETTI) {
                setContentView(LayoutIds.include_ob_rate_us_dialog_konfttie);
            } else if (this.ratingType == RatingType.LOTTIE) {
                setContentView(LayoutIds.include_ob_rate_us_dialog_lottie);
            } else if (this.ratingType == RatingType.BASED_ON_THRESHOLD) {
                setContentView(LayoutIds.include_ob_rate_us_dialog_threshold);
            } else if (this.ratingType == RatingType.FULL_SCREEN) {
                setContentView(LayoutIds.include_ob_rate_us_dialog_full_screen);
            } else if (this.ratingType == RatingType.FIVE_STAR) {
                setContentView(LayoutIds.include_ob_rate_us_dialog_five_star);
            }
            // Posted to by the KONFETTI paths here and in onClick.
            this.handler = new Handler();
            // Every lookup is tried in every layout, and views a layout lacks come back null; that
            // is why the rest of the class checks fields for null before using them.
            this.dialogIcon = (ImageView) findViewById(ViewIds.dialog_rating_icon);
            this.feedbackLayout = (RelativeLayout) findViewById(ViewIds.lay_feedback_icon);
            this.feedbackImage = (ImageView) findViewById(ViewIds.img_feedback);
            this.starsImage = (ImageView) findViewById(ViewIds.imgRateStars);
            this.subImage = (ImageView) findViewById(ViewIds.dialog_rating_sub_image);
            this.titleText = (TextView) findViewById(ViewIds.dialog_rating_title);
            this.checkBox = (AppCompatCheckBox) findViewById(ViewIds.checkboxRE);
            this.subTitleText = (TextView) findViewById(ViewIds.dialog_rating_sub_title);
            this.feedbackEdit = (EditText) findViewById(ViewIds.dialog_rating_feedback);
            this.buttonsLayout = (LinearLayout) findViewById(ViewIds.dialog_confirm_rating_buttons);
            this.noButton = (Button) findViewById(ViewIds.dialog_confirm_rating_no);
            this.yesButton = (Button) findViewById(ViewIds.dialog_confirm_rating_yes);
            this.rateButton = (Button) findViewById(ViewIds.dialog_rating_btn_rate);
            this.laterButton = (Button) findViewById(ViewIds.dialog_rateing_later);
            this.rateButtonsLayout = (LinearLayout) findViewById(ViewIds.lay_rating_btn);
            this.sendFeedbackButton = (Button) findViewById(ViewIds.dialog_rating_btn_feedback);
            this.konfettiView = (KonfettiView) findViewById(ViewIds.viewKonfetti);
            this.lottieView = (LottieAnimationView) findViewById(ViewIds.lottie_player);
            this.headerLayout = (ConstraintLayout) findViewById(ViewIds.lay_constraint_header);
            this.lottieHeader = (RelativeLayout) findViewById(ViewIds.lay_lottie_header);
            this.fullScreenLottieLayout = (ConstraintLayout) findViewById(ViewIds.lay_full_screen_lottie_player);
            this.ratingAnimation = (LottieAnimationView) findViewById(ViewIds.lottie_player_rating);
            this.ratingBar = (RatingBar) findViewById(ViewIds.dialog_rating_rating_bar);
            this.feedbackButtons = (LinearLayout) findViewById(ViewIds.dialog_rating_feedback_buttons);
            this.feedbackCancel = (TextView) findViewById(ViewIds.dialog_rating_button_feedback_cancel);
            this.feedbackSubmit = (TextView) findViewById(ViewIds.dialog_rating_button_feedback_submit);
            this.closeNotNowButton = (Button) findViewById(ViewIds.dialog_close_not_now);
            // The rating bar listener is registered only when the inflated layout contains a
            // rating bar.
            if (this.ratingBar != null) {
                this.ratingBar.setOnRatingBarChangeListener(this);
            }
            this.closeIcon = (ImageView) findViewById(ViewIds.dialog_rating_close);
            // The palette is rebuilt on each onCreate, and clearing first keeps the list at
            // exactly four entries.
            this.colors.clear();
            this.colors.add(Integer.valueOf(Color.parseColor("#EA3D50")));
            this.colors.add(Integer.valueOf(Color.parseColor("#B4D95F")));
            this.colors.add(Integer.valueOf(Color.parseColor("#0191B4")));
            this.colors.add(Integer.valueOf(Color.parseColor("#FDB813")));
            // With cancel disabled, outside touches ignored and the back key swallowed below, the
            // dialog closes only through its own controls or a dismiss call from code.
            setCancelable(false);
            setCanceledOnTouchOutside(false);
            // swallow the back key
            setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Returning true consumes the back key.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return true;
                    }
                    return false;
                }
            });
            // All icon, text and listener setup below needs a live activity; with an invalid one
            // the inflated layout keeps its defaults and no buttons respond.
            if (RatingUtils.isContextValid(this.activity)) {
                // The application icon is the default; config.icon replaces it for KONFETTI and
                // FIVE_STAR only, while the other types use a drawable resource.
                Drawable appIcon = this.activity.getPackageManager().getApplicationIcon(this.activity.getApplicationInfo());
                if (this.dialogIcon != null) {
                    this.dialogIcon.setVisibility(View.VISIBLE);
                }
                if (this.feedbackLayout != null) {
                    this.feedbackLayout.setVisibility(View.GONE);
                }
                if (this.ratingType == RatingType.KONFETTI) {
                    if (this.dialogIcon != null) {
                        ImageView imageView = this.dialogIcon;
                        if (this.config.icon != null) {
                            appIcon = this.config.icon;
                        }
                        imageView.setImageDrawable(appIcon);
                    }
                } else if (this.ratingType == RatingType.LOTTIE) {
                    if (this.lottieView != null) {
                        // Both animation views render in software with merge paths enabled and
                        // stretch to their bounds.
                        this.lottieView.setRenderMode(RenderMode.SOFTWARE);
                        this.lottieView.enableMergePathsForKitKatAndAbove(true);
                        this.lottieView.setScaleType(ImageView.ScaleType.FIT_XY);
                    }
                    if (this.ratingAnimation != null) {
                        this.ratingAnimation.setImageAssetsFolder("obrateusimages");
                        this.ratingAnimation.setRenderMode(RenderMode.SOFTWARE);
                        this.ratingAnimation.enableMergePathsForKitKatAndAbove(true);
                        this.ratingAnimation.setScaleType(ImageView.ScaleType.FIT_XY);
                    }
                    if (this.titleText != null) {
                        // Initial title from a resource; the confirm setup below replaces it with
                        // the formatted lottie title when the config strings are present.
                        this.titleText.setText(StringIds.obrateus_dialog_confirm_rating_title);
                    }
                    if (this.dialogIcon != null) {
                        this.dialogIcon.setImageResource(DrawableIds.ob_rate_us_app_logo_with_shadow);
                    }
                    if (this.ratingAnimation != null) {
                        // The rating animation starts hidden; the yes branch of onClick shows it.
                        this.ratingAnimation.setVisibility(View.GONE);
                    }
                } else if (this.ratingType == RatingType.BASED_ON_THRESHOLD) {
                    // Threshold setup matches the LOTTIE setup above.
                    if (this.lottieView != null) {
                        this.lottieView.setRenderMode(RenderMode.SOFTWARE);
                        this.lottieView.enableMergePathsForKitKatAndAbove(true);
                        this.lottieView.setScaleType(ImageView.ScaleType.FIT_XY);
                    }
                    if (this.ratingAnimation != null) {
                        this.ratingAnimation.setImageAssetsFolder("obrateusimages");
                        this.ratingAnimation.setRenderMode(RenderMode.SOFTWARE);
                        this.ratingAnimation.enableMergePathsForKitKatAndAbove(true);
                        this.ratingAnimation.setScaleType(ImageView.ScaleType.FIT_XY);
                    }
                    if (this.titleText != null) {
                        this.titleText.setText(StringIds.obrateus_dialog_confirm_rating_title);
                    }
                    if (this.dialogIcon != null) {
                        this.dialogIcon.setImageResource(DrawableIds.ob_rate_us_app_logo_with_shadow);
                    }
                    if (this.ratingAnimation != null) {
                        this.ratingAnimation.setVisibility(View.GONE);
                    }
                } else if (this.ratingType == RatingType.FULL_SCREEN) {
                    if (this.dialogIcon != null) {
                        this.dialogIcon.setImageResource(DrawableIds.ob_rate_us_app_logo_with_shadow);
                    }
                } else if (this.ratingType == RatingType.FIVE_STAR && this.dialogIcon != null) {
                    ImageView imageView2 = this.dialogIcon;
                    if (this.config.icon != null) {
                        appIcon = this.config.icon;
                    }
                    imageView2.setImageDrawable(appIcon);
                }
                // The four core buttons are registered together only when all four exist; the rest
                // are registered one by one when present.
                if (!(this.noButton == null || this.yesButton == null || this.rateButton == null || this.closeIcon == null)) {
                    this.noButton.setOnClickListener(this);
                    this.yesButton.setOnClickListener(this);
                    this.rateButton.setOnClickListener(this);
                    this.sendFeedbackButton.setOnClickListener(this);
                    this.closeIcon.setOnClickListener(this);
                }
                if (this.feedbackCancel != null) {
                    this.feedbackCancel.setOnClickListener(this);
                }
                if (this.checkBox != null) {
                    // onClick has no branch for the checkbox id; the threshold setup below adds a
                    // DontAskAgainListener for its checked changes.
                    this.checkBox.setOnClickListener(this);
                }
                if (this.feedbackSubmit != null) {
                    this.feedbackSubmit.setOnClickListener(this);
                }
                if (this.closeNotNowButton != null) {
                    this.closeNotNowButton.setOnClickListener(this);
                }
                if (this.laterButton != null) {
                    this.laterButton.setOnClickListener(this);
                }
                // KONFETTI confirm state: ConfettiRunnable is posted after 100 ms, the formatted
                // title and the yes and no texts are set, and the rate and feedback controls are
                // hidden.
                if (this.ratingType == RatingType.KONFETTI) {
                    if (!(this.handler == null || this.konfettiView == null)) {
                        this.handler.postDelayed(new ConfettiRunnable(this), 100);
                    }
                    // The condition also requires fullScreenSubTitle, so setting it to null leaves
                    // this layout in its defaults.
                    if (!(this.titleText == null || this.subTitleText == null || this.rateButton == null || this.feedbackEdit == null || this.sendFeedbackButton == null || this.buttonsLayout == null || this.config.appName == null || this.config.title == null || this.config.confirmNoText == null || this.config.confirmYesText == null || this.config.fullScreenSubTitle == null)) {
                        this.titleText.setText(String.format(this.config.title, new Object[]{this.config.appName}));
                        this.noButton.setText(this.config.confirmNoText);
                        this.yesButton.setText(this.config.confirmYesText);
                        this.subTitleText.setVisibility(View.GONE);
                        this.feedbackEdit.setVisibility(View.GONE);
                        this.rateButton.setVisibility(View.GONE);
                        this.sendFeedbackButton.setVisibility(View.GONE);
                        this.buttonsLayout.setVisibility(View.VISIBLE);
                    }
                } else if (this.ratingType == RatingType.LOTTIE) {
                    // LOTTIE confirm state: header animation, a small bottom margin under the
                    // title, the formatted lottie title, and the header at 0.65 of its width.
                    playAnimation("ob_rate_us_header_confirm_rating.json");
                    if (this.titleText != null) {
                        ((RelativeLayout.LayoutParams) this.titleText.getLayoutParams()).setMargins(0, 0, 0, 10);
                        this.titleText.invalidate();
                    }
                    if (!(this.titleText == null || this.noButton == null || this.yesButton == null || this.subTitleText == null || this.rateButton == null || this.feedbackEdit == null || this.sendFeedbackButton == null || this.buttonsLayout == null)) {
                        if (!(this.config.appName == null || this.config.title == null || this.config.confirmNoText == null || this.config.confirmYesText == null)) {
                            // config.title is checked for null but then replaced by the resource
                            // title, so a custom title has no effect for this type.
                            this.config.title = this.activity.getString(StringIds.obrateus_dialog_confirm_lottie_rating_title);
                            this.titleText.setText(String.format(this.config.title, new Object[]{this.config.appName}));
                            this.noButton.setText(this.config.confirmNoText);
                            this.yesButton.setText(this.config.confirmYesText);
                            this.subTitleText.setVisibility(View.GONE);
                            this.feedbackEdit.setVisibility(View.GONE);
                            this.rateButton.setVisibility(View.GONE);
                            this.sendFeedbackButton.setVisibility(View.GONE);
                            this.buttonsLayout.setVisibility(View.VISIBLE);
                        }
                        if (!(this.fullScreenLottieLayout == null || this.lottieHeader == null)) {
                            try {
                                ConstraintSet constraintSet7 = new ConstraintSet();
                                constraintSet7.clone(this.fullScreenLottieLayout);
                                constraintSet7.setDimensionRatio(this.lottieHeader.getId(), "1:.65");
                                constraintSet7.applyTo(this.fullScreenLottieLayout);
                                this.lottieHeader.invalidate();
                            } catch (Throwable t) {
                                t.printStackTrace();
                            }
                        }
                    }
                } else if (this.ratingType == RatingType.BASED_ON_THRESHOLD) {
                    // Threshold confirm state: as LOTTIE, and it hides the checkbox while
                    // registering DontAskAgainListener on it.
                    playAnimation("ob_rate_us_header_confirm_rating.json");
                    if (this.titleText != null) {
                        ((RelativeLayout.LayoutParams) this.titleText.getLayoutParams()).setMargins(0, 0, 0, 10);
                        this.titleText.invalidate();
                    }
                    if (!(this.titleText == null || this.noButton == null || this.yesButton == null || this.subTitleText == null || this.rateButton == null || this.feedbackEdit == null || this.sendFeedbackButton == null || this.buttonsLayout == null)) {
                        if (!(this.config.appName == null || this.config.title == null || this.config.confirmNoText == null || this.config.confirmYesText == null || this.checkBox == null)) {
                            this.config.title = this.activity.getString(StringIds.obrateus_dialog_confirm_lottie_rating_title);
                            this.titleText.setText(String.format(this.config.title, new Object[]{this.config.appName}));
                            this.checkBox.setVisibility(View.GONE);
                            this.checkBox.setOnCheckedChangeListener(new DontAskAgainListener(this));
                            this.noButton.setText(this.config.confirmNoText);
                            this.yesButton.setText(this.config.confirmYesText);
                            this.subTitleText.setVisibility(View.GONE);
                            this.feedbackEdit.setVisibility(View.GONE);
                            this.rateButton.setVisibility(View.GONE);
                            this.sendFeedbackButton.setVisibility(View.GONE);
                            this.buttonsLayout.setVisibility(View.VISIBLE);
                        }
                        if (!(this.fullScreenLottieLayout == null || this.lottieHeader == null)) {
                            try {
                                ConstraintSet constraintSet8 = new ConstraintSet();
                                constraintSet8.clone(this.fullScreenLottieLayout);
                                constraintSet8.setDimensionRatio(this.lottieHeader.getId(), "1:.65");
                                constraintSet8.applyTo(this.fullScreenLottieLayout);
                                this.lottieHeader.invalidate();
                            } catch (Throwable t2) {
                                t2.printStackTrace();
                            }
                        }
                    }
                } else if (this.ratingType == RatingType.FULL_SCREEN) {
                    // FULL_SCREEN confirm state: subtitle and like image shown; stars image and
                    // rate buttons row hidden until yes.
                    playAnimation("ob_rate_us_full_screen_confirm_rating.json");
                    if (this.titleText != null) {
                        ((RelativeLayout.LayoutParams) this.titleText.getLayoutParams()).setMargins(0, 0, 0, 10);
                        this.titleText.invalidate();
                    }
                    if (!(this.titleText == null || this.noButton == null || this.yesButton == null || this.subTitleText == null || this.subImage == null || this.starsImage == null || this.rateButton == null || this.feedbackEdit == null || this.sendFeedbackButton == null || this.buttonsLayout == null || this.config.appName == null || this.config.title == null || this.config.confirmNoText == null || this.config.confirmYesText == null || this.config.fullScreenSubTitle == null)) {
                        this.titleText.setText(String.format(this.config.title, new Object[]{this.config.appName}));
                        this.noButton.setText(this.config.confirmNoText);
                        this.yesButton.setText(this.config.confirmYesText);
                        this.subTitleText.setText(this.config.fullScreenSubTitle);
                        this.subTitleText.setVisibility(View.VISIBLE);
                        this.subImage.setVisibility(View.VISIBLE);
                        this.starsImage.setVisibility(View.GONE);
                        this.feedbackEdit.setVisibility(View.GONE);
                        this.rateButton.setVisibility(View.GONE);
                        this.sendFeedbackButton.setVisibility(View.GONE);
                        this.buttonsLayout.setVisibility(View.VISIBLE);
                        this.rateButtonsLayout.setVisibility(View.GONE);
                        this.subImage.setImageResource(DrawableIds.ob_rate_us_full_screen_img_like);
                    }
                } else if (this.ratingType == RatingType.FIVE_STAR) {
                    // FIVE_STAR opening state: icon, title, rating bar and not-now button visible;
                    // the feedback field and its buttons stay hidden until a low rating.
                    if (!(this.subTitleText == null || this.titleText == null || this.dialogIcon == null || this.feedbackEdit == null || this.ratingBar == null || this.feedbackButtons == null)) {
                        this.subTitleText.setVisibility(View.GONE);
                        this.titleText.setVisibility(View.VISIBLE);
                        this.dialogIcon.setVisibility(View.VISIBLE);
                        this.feedbackEdit.setVisibility(View.GONE);
                        this.closeNotNowButton.setVisibility(View.VISIBLE);
                        this.ratingBar.setVisibility(View.VISIBLE);
                        this.feedbackButtons.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Handles the FIVE_STAR bar. Every change is reported to onStarsSelected first; then 4 or more
     * logs, stores status 1, opens the store and dismisses, while anything lower logs and switches
     * the dialog to its feedback state. It reads the bar's current rating rather than the rating
     * argument.
     */
    @Override
    public void onRatingChanged(RatingBar ratingBar2, float rating, boolean fromUser) {
        if (this.config != null) {
            if (this.config.callback != null) {
                this.config.callback.onStarsSelected(ratingBar2.getRating());
            }
            // four stars and above lead to the store
            if (ratingBar2.getRating() >= 4.0F) {
                // For example 4.5 logs "4.5" under ob_rate_above_base_from_ and leads to the
                // store.
                float selectedRating = ratingBar2.getRating();
                if (this.config != null && this.config.analyticsEnabled.booleanValue() && this.ratingType != null && this.config.source != null && !this.config.source.isEmpty() && isValidSource(this.config.source)) {
                    Bundle b = new Bundle();
                    b.putString("source", this.config.source);
                    b.putString("name", this.ratingType.toString());
                    b.putString("extra_parameter_1", "" + selectedRating);
                    AnalyticsTracker.getInstance().logEvent("ob_rate_above_base_from_" + this.config.source, b);
                }
                // Same status 1 and version write as the rate button.
                if (!this.config.dontAskAgain) {
                    RatingPreferences.getInstance().setRateStatus(1);
                    RatingPreferences.getInstance().setAppVersion(RatingPreferences.getInstance().getVersionCode());
                }
                if (this.config.marketUrl != null && !this.config.marketUrl.isEmpty()) {
                    try {
                        openStore(this.activity);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(this.activity, StringIds.ob_rate_us_dialog_err_no_app_found, Toast.LENGTH_SHORT).show();
                    }
                }
                // Dismisses even when the store could not open; the toast above reports that case.
                dismiss();
                return;
            }
            // Ratings below 4, such as 3.0 or 0.5, log under ob_rate_below_base_from_ and switch
            // the dialog to feedback entry.
            float selectedRating2 = ratingBar2.getRating();
            if (this.config != null && this.config.analyticsEnabled.booleanValue() && this.ratingType != null && this.config.source != null && !this.config.source.isEmpty() && isValidSource(this.config.source)) {
                Bundle b2 = new Bundle();
                b2.putString("source", this.config.source);
                b2.putString("name", this.ratingType.toString());
                b2.putString("extra_parameter_1", "" + selectedRating2);
                AnalyticsTracker.getInstance().logEvent("ob_rate_below_base_from_" + this.config.source, b2);
            }
            // Low-rating state: subtitle, feedback field and feedback buttons shown; title, icon,
            // not-now button and the bar itself hidden, so the rating cannot be changed again.
            if (!(this.subTitleText == null || this.titleText == null || this.dialogIcon == null || this.feedbackEdit == null || this.closeNotNowButton == null || this.feedbackButtons == null)) {
                this.subTitleText.setVisibility(View.VISIBLE);
                this.titleText.setVisibility(View.GONE);
                this.dialogIcon.setVisibility(View.GONE);
                this.feedbackEdit.setVisibility(View.VISIBLE);
                this.closeNotNowButton.setVisibility(View.GONE);
                ratingBar2.setVisibility(View.GONE);
                this.feedbackButtons.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Bottom-sheet open event under the obratev6_ prefix, with the id added for BOTTOM_RATEING.
     */
    public final void logBottomOpen() {
        if (this.config != null && this.config.analyticsEnabled.booleanValue() && this.ratingType != null && this.config.source != null && !this.config.source.isEmpty() && isValidSource(this.config.source)) {
            Bundle b = new Bundle();
            b.putString("source", this.config.source);
            b.putString("name", this.ratingType.toString());
            if (this.ratingType == RatingType.BOTTOM_RATEING) {
                b.putString("id", String.valueOf(this.ratingId));
            }
            AnalyticsTracker.getInstance().logEvent(StringUtil.newBuilder("obratev6_open_from_").append(this.config.source).toString(), b);
        }
    }

    /**
     * Opens config.marketUrl. Play web links go to the store package when it is installed and
     * enabled; other links, or the same links without that package, go to a custom-tab VIEW intent
     * aimed at the browser package checked below when present. Afterwards threshold mode
     * increments the rating count and onRateClicked fires. Exceptions from startActivity, such as
     * ActivityNotFoundException, reach the caller and skip the count and callback.
     */
    public final void openStore(Context context) {
        if (RatingUtils.isContextValid(context)) {
            String marketUrl = this.config.marketUrl;
            openLink:
            {
                // A null URL skips the launch but still runs the count and callback below.
                if (marketUrl != null) {
                    Uri link = Uri.parse(marketUrl);
                    String str = "openBrowserUsingCustomTab:link " + link;
                    // custom tab intent with toolbar color and instant apps enabled
                    Intent intent = new Intent("android.intent.action.VIEW");
                    boolean isChromeInstalled = false;
                    // The custom tabs keys are written directly on a plain intent: no share menu
                    // item, title hidden, instant apps enabled.
                    intent.putExtra("android.support.customtabs.extra.SHARE_MENU_ITEM", false);
                    intent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 0);
                    // OR-ing with 0xff000000 forces full opacity on the resource color before it
                    // becomes the toolbar color.
                    Integer toolbarColor = ContextCompat.getColor(context, ColorIds.obrateus_color_custom_tab_color) | 0xff000000;
                    Bundle colorBundle = new Bundle();
                    if (toolbarColor != null) {
                        colorBundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor);
                    }
                    // A session extra, even with a null binder, is the key a browser checks to
                    // open the link as a custom tab; it is always absent on this fresh intent, so
                    // it is always added.
                    if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                        Bundle sessionBundle = new Bundle();
                        sessionBundle.putBinder("android.support.customtabs.extra.SESSION", null);
                        intent.putExtras(sessionBundle);
                    }
                    intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    intent.putExtras(colorBundle);
                    intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 2);
                    if (link.toString().startsWith("http://play.google.com/") || link.toString().startsWith("https://play.google.com/")) {
                        PackageManager pm = context.getPackageManager();
                        boolean isVendingInstalled = false;
                        try {
                            // NameNotFoundException leaves the flag false, so a missing store app
                            // falls through to the browser path.
                            isVendingInstalled = pm.getApplicationInfo("com.android.vending", 0).enabled;
                        } catch (PackageManager.NameNotFoundException e) {
                        }
                        if (isVendingInstalled) {
                            // The web link goes to the store package with the same intent, custom
                            // tab extras included.
                            intent.setPackage("com.android.vending");
                            intent.setData(Uri.parse(link.toString()));
                            ContextCompat.startActivity(context, intent, null);
                            // Skips the browser launch but still runs the threshold count and
                            // callback below.
                            break openLink;
                        }
                    }
                    PackageManager pm2 = context.getPackageManager();
                    try {
                        // Same lookup pattern: a missing package leaves the flag false.
                        isChromeInstalled = pm2.getApplicationInfo("com.android.chrome", 0).enabled;
                    } catch (PackageManager.NameNotFoundException e2) {
                    }
                    if (isChromeInstalled) {
                        intent.setPackage("com.android.chrome");
                        intent.setData(Uri.parse(link.toString()));
                        ContextCompat.startActivity(context, intent, null);
                    } else {
                        // Without the checked browser package the system picks a handler for the
                        // VIEW intent, and throws ActivityNotFoundException when none exists.
                        intent.setData(Uri.parse(link.toString()));
                        ContextCompat.startActivity(context, intent, null);
                    }
                }
            }
            // Threshold mode counts a store visit as a rating, which stops showFor's threshold
            // path from showing the dialog again.
            if (this.ratingType == RatingType.BASED_ON_THRESHOLD) {
                RatingPreferences ratingPreferences = RatingPreferences.getInstance();
                int ratingCount = ratingPreferences.getRatingCount() + 1;
                ratingPreferences.editor.putInt("obrateusdialog_number_of_rating", ratingCount);
                ratingPreferences.editor.commit();
            }
            // onRateClicked fires after the launch; the thumbs-up listener calls it itself when it
            // skips openStore.
            if (this.config.callback != null) {
                this.config.callback.onRateClicked();
            }
        }
    }

    /**
     * Stores the type and, if the dialog is not already showing, opens it through one of several
     * gates. GOOGLE_INAPP_RATEING requests the review flow and returns. Otherwise dontAskAgain
     * shows at once, alwaysShow shows when hasRatingPending holds, and else shouldShow decides;
     * BOTTOM_RATEING uses showBottomSheet instead of show. A second block then applies type rules,
     * with BASED_ON_THRESHOLD running its own launch-count cycle.
     */
    public void showFor(RatingType ratingType2) {
        this.ratingType = ratingType2;
        if (!isShowing()) {
            // ratingId cycles through the threshold titles by show count: with 3 titles, counts 0,
            // 1, 2 and 3 give 0, 1, 2 and 0.
            if (ratingType2 == RatingType.BASED_ON_THRESHOLD || ratingType2 == RatingType.BOTTOM_RATEING) {
                String[] titles = this.activity.getResources().getStringArray(ArrayIds.obrateus_dialog_threshold_title_list);
                this.ratingId = RatingPreferences.getInstance().preferences.getInt("obrateusdialog_show_dialog_count", 0) % titles.length;
            }
            logOpenClick();
            // This dialog is never shown on this path; the listeners receive the outcome of the
            // review-flow request.
            if (ratingType2 == RatingType.GOOGLE_INAPP_RATEING) {
                logOpenClick();
                this.reviewManager = ReviewManagerFactory.create(this.activity);
                if (this.reviewManager != null) {
                    this.reviewManager.requestReviewFlow().addOnCompleteListener(new ReviewCompleteListener(this)).addOnFailureListener(new ReviewFailureListener(this));
                }
                return;
            }
            // dontAskAgain bypasses every stored-status and timing check.
            if (this.config.dontAskAgain) {
                if (ratingType2 == RatingType.BOTTOM_RATEING) {
                    logBottomOpen();
                    showBottomSheet();
                    return;
                }
                logOpenClick();
                show();
                return;
            }
            // alwaysShow uses hasRatingPending alone, skipping launch count and dates, and records
            // the show date before showing.
            if (this.config.alwaysShow) {
                if (hasRatingPending()) {
                    RatingPreferences.getInstance().setLastDialogShowDate();
                    logOpenClick();
                    show();
                }
            } else if (shouldShow()) {
                // The show date is written before showing, which starts the one-day gap shouldShow
                // enforces next time.
                RatingPreferences.getInstance().setLastDialogShowDate();
                if (ratingType2 == RatingType.BOTTOM_RATEING) {
                    logBottomOpen();
                    showBottomSheet();
                    return;
                }
                logOpenClick();
                show();
            }
            // BASED_ON_THRESHOLD first resets its counters after a version change, then lets
            // launch parity and the rating count decide; the other types repeat the first block's
            // gates below.
            if (ratingType2 == RatingType.BASED_ON_THRESHOLD) {
                // A stored version of 0 is left alone; only a nonzero stored version that differs
                // from the current code clears the don't-ask-again key, zeroes the rating, launch
                // and show counts, and stores the current version.
                if (RatingPreferences.getInstance().getAppVersion() != 0 && RatingPreferences.getInstance().getAppVersion() != RatingPreferences.getInstance().getVersionCode().intValue()) {
                    RatingPreferences resetPreferences = RatingPreferences.getInstance();
                    resetPreferences.editor.putBoolean("obrateusdialog_checked_dont_ask_again", false);
                    resetPreferences.editor.putInt("obrateusdialog_number_of_rating", 0);
                    resetPreferences.editor.putInt("obrateusdialog_number_of_app_launches", 0);
                    resetPreferences.editor.putInt("obrateusdialog_show_dialog_count", 0);
                    resetPreferences.editor.commit();
                    RatingPreferences.getInstance().setAppVersion(RatingPreferences.getInstance().getVersionCode());
                }
                RatingPreferences.getInstance().getLaunchCount();
                // This reads the launch count before it is incremented. Both branches below store
                // the count plus one. The dialog comes on every second count, the two launches
                // shouldShow also asks for.
                int launchCount = RatingPreferences.getInstance().getLaunchCount();
                // On this branch the show depends only on launch parity and the rating count, not
                // on the status and date gates of shouldShow.
                if (launchCount % 2 == 0) {
                    RatingPreferences launchPreferences = RatingPreferences.getInstance();
                    int nextLaunchCount = launchPreferences.getLaunchCount() + 1;
                    launchPreferences.editor.putInt("obrateusdialog_number_of_app_launches", nextLaunchCount);
                    launchPreferences.editor.commit();
                    // Once a threshold rating or feedback has been counted, the dialog stops
                    // appearing here until a version change zeroes the count.
                    if (RatingPreferences.getInstance().getRatingCount() != 0) {
                        return;
                    }
                    show();
                    return;
                }
                RatingPreferences launchPreferences2 = RatingPreferences.getInstance();
                int nextLaunchCount2 = launchPreferences2.getLaunchCount() + 1;
                launchPreferences2.editor.putInt("obrateusdialog_number_of_app_launches", nextLaunchCount2);
                launchPreferences2.editor.commit();
            } else if (this.config.dontAskAgain) {
                show();
            } else if (this.config.alwaysShow) {
                if (hasRatingPending()) {
                    RatingPreferences.getInstance().setLastDialogShowDate();
                    show();
                }
            } else if (shouldShow()) {
                RatingPreferences.getInstance().setLastDialogShowDate();
                show();
            }
        }
    }

    /**
     * Builds a separate BottomSheetDialog from its own layout and wires it. Star taps go through
     * selectStar; the submit card either sends low-star feedback or reveals the thumbs prompt and
     * starts the carousel; the close, thumbs-up and done controls end through finishRating. The
     * views found here are stored in this dialog's fields, so the shared methods act on the sheet,
     * and the listeners capture the local sheet so they can dismiss it.
     */
    public void showBottomSheet() {
        View view = getLayoutInflater().inflate(LayoutIds.include_ob_rate_us_bottom_dialog, null);
        this.bottomCloseIcon = (ImageView) view.findViewById(ViewIds.dialog_bottom_rating_close);
        // feedbackEdit is reassigned to the sheet's text field, so the submit listener below reads
        // the sheet's text, not the centered layout's.
        this.feedbackEdit = (EditText) view.findViewById(ViewIds.edit_text_feedback);
        this.submitCard = (CardView) view.findViewById(ViewIds.btn_submit_feedback);
        this.bottomFeedbackLayout = (LinearLayout) view.findViewById(ViewIds.et_bottom_feedback);
        this.oneStarView = (ImageView) view.findViewById(ViewIds.oneStar);
        this.twoStarView = (ImageView) view.findViewById(ViewIds.twoStar);
        this.threeStarView = (ImageView) view.findViewById(ViewIds.threeStar);
        this.fourStarView = (ImageView) view.findViewById(ViewIds.fourStar);
        this.fiveStarView = (ImageView) view.findViewById(ViewIds.fiveStar);
        this.bottomStarLayout = (LinearLayout) view.findViewById(ViewIds.dialog_bottom_rating_star);
        this.viewPager = (ViewPager) view.findViewById(ViewIds.viewPagerMain);
        this.pageIndicator = (PageIndicatorView) view.findViewById(ViewIds.circleAdvIndicator);
        this.emojiLayout = (LinearLayout) view.findViewById(ViewIds.lay_emoji_view);
        this.emojiImage = (ImageView) view.findViewById(ViewIds.img_emoji);
        this.emojiText = (TextView) view.findViewById(ViewIds.txt_emoji);
        this.bottomTitle = (TextView) view.findViewById(ViewIds.dialog_title);
        this.bottomSubTitle = (TextView) view.findViewById(ViewIds.dialog_sub_title);
        this.confirmRateLayout = (RelativeLayout) view.findViewById(ViewIds.lay_confirm_rate);
        this.ratePromptLayout = (LinearLayout) view.findViewById(ViewIds.lay_rate);
        this.thumbDownCard = (CardView) view.findViewById(ViewIds.lay_thumb_down);
        this.thumbUpCard = (CardView) view.findViewById(ViewIds.lay_thumb_up);
        this.feedbackDoneButton = (Button) view.findViewById(ViewIds.btnFeedbackDone);
        this.thankFeedbackLayout = (LinearLayout) view.findViewById(ViewIds.lay_thank_feedback);
        // A new sheet is built on each call, while the view fields are overwritten with the newest
        // sheet's views.
        BottomSheetDialog dialog = new BottomSheetDialog(this.activity, StyleIds.AppBottomSheetDialogTheme);
        dialog.setContentView(view);
        // The sheet opens expanded. Dragging is disabled, so the sheet can be closed only by its
        // controls or by a cancel.
        dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        dialog.getBehavior().setDraggable(false);
        dialog.show();
        // Set after show. Outside touches no longer cancel, and any remaining cancel, such as the
        // back key, goes through finishRating.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                RatingDialog.finishRating(RatingDialog.this, dialog);
            }
        });
        // The adapter gets the three pagerImageIds, and the indicator follows the pager with a
        // scale animation.
        this.pagerAdapter = new PlayStorePagerAdapter(this.activity, this.pagerImageIds);
        this.viewPager.setAdapter(this.pagerAdapter);
        this.pageIndicator.setViewPager(this.viewPager);
        this.pageIndicator.setAnimationType(AnimationType.SCALE);
        // config.title becomes the resource title format and is filled with appName, the same text
        // selectStar(0) restores.
        this.config.title = this.activity.getString(StringIds.obrateus_dialog_confirm_lottie_rating_title);
        this.bottomTitle.setText(String.format(this.config.title, new Object[]{this.config.appName}));
        // Every listener is registered only while the activity is valid; otherwise the sheet shows
        // with no working controls.
        if (RatingUtils.isContextValid(this.activity)) {
            this.bottomCloseIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Closing the sheet stores status 0 unless dontAskAgain, so the prompt can
                    // come back later.
                    if (!RatingDialog.this.config.dontAskAgain) {
                        RatingPreferences.getInstance().setRateStatus(0);
                    }
                    RatingDialog.finishRating(RatingDialog.this, dialog);
                    RatingDialog.this.selectedStar = 0;
                }
            });
            this.oneStarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each star toggles itself and clears the others, so tapping the selected star
                    // again deselects it. selectStar runs only on selection, so a deselect leaves
                    // selectedStar, pendingRating and the icons as they were.
                    RatingDialog.this.oneStarView.setSelected(!RatingDialog.this.oneStarView.isSelected());
                    RatingDialog.this.twoStarView.setSelected(false);
                    RatingDialog.this.threeStarView.setSelected(false);
                    RatingDialog.this.fourStarView.setSelected(false);
                    RatingDialog.this.fiveStarView.setSelected(false);
                    if (RatingDialog.this.oneStarView.isSelected()) {
                        RatingDialog.this.selectedStar = 1;
                        RatingDialog.selectStar(RatingDialog.this, 1, v);
                    }
                }
            });
            this.twoStarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same toggle pattern for two stars.
                    RatingDialog.this.oneStarView.setSelected(false);
                    RatingDialog.this.twoStarView.setSelected(!RatingDialog.this.twoStarView.isSelected());
                    RatingDialog.this.threeStarView.setSelected(false);
                    RatingDialog.this.fourStarView.setSelected(false);
                    RatingDialog.this.fiveStarView.setSelected(false);
                    if (RatingDialog.this.twoStarView.isSelected()) {
                        RatingDialog.this.selectedStar = 2;
                        RatingDialog.selectStar(RatingDialog.this, 2, view);
                    }
                }
            });
            this.threeStarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same toggle pattern for three stars.
                    RatingDialog.this.oneStarView.setSelected(false);
                    RatingDialog.this.twoStarView.setSelected(false);
                    RatingDialog.this.threeStarView.setSelected(!RatingDialog.this.threeStarView.isSelected());
                    RatingDialog.this.fourStarView.setSelected(false);
                    RatingDialog.this.fiveStarView.setSelected(false);
                    if (RatingDialog.this.threeStarView.isSelected()) {
                        RatingDialog.this.selectedStar = 3;
                        RatingDialog.selectStar(RatingDialog.this, 3, v);
                    }
                }
            });
            this.fourStarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same toggle pattern for four stars.
                    RatingDialog.this.oneStarView.setSelected(false);
                    RatingDialog.this.twoStarView.setSelected(false);
                    RatingDialog.this.threeStarView.setSelected(false);
                    RatingDialog.this.fourStarView.setSelected(!RatingDialog.this.fourStarView.isSelected());
                    RatingDialog.this.fiveStarView.setSelected(false);
                    if (RatingDialog.this.fourStarView.isSelected()) {
                        RatingDialog.this.selectedStar = 4;
                        RatingDialog.selectStar(RatingDialog.this, 4, view);
                    }
                }
            });
            this.fiveStarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same toggle pattern for five stars.
                    RatingDialog.this.oneStarView.setSelected(false);
                    RatingDialog.this.twoStarView.setSelected(false);
                    RatingDialog.this.threeStarView.setSelected(false);
                    RatingDialog.this.fourStarView.setSelected(false);
                    RatingDialog.this.fiveStarView.setSelected(!RatingDialog.this.fiveStarView.isSelected());
                    if (RatingDialog.this.fiveStarView.isSelected()) {
                        RatingDialog.this.selectedStar = 5;
                        RatingDialog.selectStar(RatingDialog.this, 5, view);
                    }
                }
            });
            // Submit branches on selectedStar: 0 shakes the star row; 1 to 3 require feedback text
            // and then finish the sheet; 4 or 5 log the rating and switch to the thumbs prompt
            // with the carousel.
            this.submitCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int star = RatingDialog.this.selectedStar;
                    if (star != 0) {
                        if (star != 1 && star != 2 && star != 3) {
                            if (star == 4 || star == 5) {
                                // pendingRating is cleared because the rating is logged right
                                // here, so finishRating later logs only the close.
                                RatingDialog.this.pendingRating = 0;
                                RatingDialog.this.logAboveBaseRating(star);
                                RatingDialog.logFeedbackSubmit(RatingDialog.this);
                                if (RatingDialog.this.confirmRateLayout != null && RatingDialog.this.ratePromptLayout != null && RatingDialog.this.thankFeedbackLayout != null) {
                                    RatingDialog.this.confirmRateLayout.setVisibility(View.GONE);
                                    RatingDialog.this.ratePromptLayout.setVisibility(View.VISIBLE);
                                    RatingDialog.this.thankFeedbackLayout.setVisibility(View.GONE);
                                }
                                // The carousel runnable is posted once, 1.5 seconds later, and
                                // scrollStarted keeps another submit from posting it again.
                                try {
                                    AutoScrollRunnable scrollRunnable = new AutoScrollRunnable(RatingDialog.this);
                                    RatingDialog.this.autoScrollRunnable = scrollRunnable;
                                    if (RatingDialog.this.scrollStarted == 0) {
                                        RatingDialog.this.scrollHandler.postDelayed(scrollRunnable, 1500L);
                                        RatingDialog.this.scrollStarted = 1;
                                    }
                                } catch (Throwable t) {
                                    t.printStackTrace();
                                }
                            }
                        } else {
                            // Low rating: clears pendingRating, then requires trimmed feedback
                            // text.
                            RatingDialog.this.pendingRating = 0;
                            if (RatingDialog.this.feedbackEdit != null) {
                                String feedbackText = RatingDialog.this.feedbackEdit.getText().toString().trim();
                                // With a valid activity, empty text shakes the field and returns,
                                // leaving the sheet open; with an invalid activity the flow goes
                                // on and finishes the sheet with the empty text.
                                if (TextUtils.isEmpty(feedbackText)) {
                                    if (RatingUtils.isContextValid(RatingDialog.this.activity)) {
                                        Animation shake = AnimationUtils.loadAnimation(RatingDialog.this.activity, AnimIds.shake);
                                        RatingDialog.this.feedbackEdit.startAnimation(shake);
                                        return;
                                    }
                                } else {
                                    // The star count is logged only for non-empty text, followed
                                    // by the submit event.
                                    RatingDialog.this.logBelowBaseRating(RatingDialog.this.selectedStar);
                                    RatingDialog.logFeedbackSubmit(RatingDialog.this);
                                }
                                // Without a callback no status or date is written, but the sheet
                                // still finishes.
                                RatingConfig.RatingCallback callback = RatingDialog.this.config.callback;
                                if (callback != null) {
                                    callback.onFeedbackSubmitted(feedbackText);
                                    if (!RatingDialog.this.config.dontAskAgain) {
                                        // Status 2 plus the feedback date start shouldShow's
                                        // seven-day wait.
                                        RatingPreferences.getInstance().setRateStatus(2);
                                        RatingPreferences.getInstance().setLastFeedbackGivenDate();
                                    }
                                }
                                RatingDialog.finishRating(RatingDialog.this, dialog);
                            }
                        }
                    } else {
                        // No star selected: shake the star row instead of submitting.
                        RatingDialog.this.pendingRating = 0;
                        if (RatingUtils.isContextValid(RatingDialog.this.activity)) {
                            Animation shake = AnimationUtils.loadAnimation(RatingDialog.this.activity, AnimIds.shake);
                            RatingDialog.this.bottomStarLayout.startAnimation(shake);
                        }
                    }
                }
            });
            // Thumbs-down logs the no answer and swaps the rate prompt for the thank-you layout
            // without writing preferences; the sheet stays open until done or close.
            this.thumbDownCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (RatingDialog.this.config != null && RatingDialog.this.config.analyticsEnabled.booleanValue() && RatingDialog.this.ratingType != null && RatingDialog.this.config.source != null && !RatingDialog.this.config.source.isEmpty() && RatingDialog.this.isValidSource(RatingDialog.this.config.source)) {
                        Bundle b = new Bundle();
                        b.putString("source", RatingDialog.this.config.source);
                        b.putString("name", RatingDialog.this.ratingType.toString());
                        if (RatingDialog.this.ratingType == RatingType.BOTTOM_RATEING) {
                            b.putString("id", String.valueOf(RatingDialog.this.ratingId));
                        }
                        AnalyticsTracker.getInstance().logEvent(StringUtil.newBuilder("obratev6_answer_no_from_").append(RatingDialog.this.config.source).toString(), b);
                    }
                    if (RatingDialog.this.confirmRateLayout != null && RatingDialog.this.ratePromptLayout != null && RatingDialog.this.thankFeedbackLayout != null) {
                        RatingDialog.this.confirmRateLayout.setVisibility(View.GONE);
                        RatingDialog.this.ratePromptLayout.setVisibility(View.GONE);
                        RatingDialog.this.thankFeedbackLayout.setVisibility(View.VISIBLE);
                    }
                }
            });
            // Registered on the prompt revealed after a four- or five-star submit; it logs the yes
            // answer before the status write and store launch.
            this.thumbUpCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (RatingDialog.this.config != null && RatingDialog.this.config.analyticsEnabled.booleanValue() && RatingDialog.this.ratingType != null && RatingDialog.this.config.source != null && !RatingDialog.this.config.source.isEmpty() && RatingDialog.this.isValidSource(RatingDialog.this.config.source)) {
                        Bundle b = new Bundle();
                        b.putString("source", RatingDialog.this.config.source);
                        b.putString("name", RatingDialog.this.ratingType.toString());
                        if (RatingDialog.this.ratingType == RatingType.BOTTOM_RATEING) {
                            b.putString("id", String.valueOf(RatingDialog.this.ratingId));
                        }
                        AnalyticsTracker.getInstance().logEvent(StringUtil.newBuilder("obratev6_answer_yes_from_").append(RatingDialog.this.config.source).toString(), b);
                    }
                    // Thumbs-up stores answer 1, notifies the callback when no store is opened
                    // (openStore notifies it itself), and then closes the sheet.
                    if (!RatingDialog.this.config.dontAskAgain) {
                        RatingPreferences.getInstance().setRateStatus(1);
                        RatingPreferences.getInstance().setAppVersion(RatingPreferences.getInstance().getVersionCode());
                    }
                    if (RatingDialog.this.config.callback != null && (RatingDialog.this.config.marketUrl == null || RatingDialog.this.config.marketUrl.isEmpty())) {
                        RatingDialog.this.config.callback.onRateClicked();
                    }
                    // ActivityNotFoundException from openStore becomes a toast, and finishRating
                    // still closes the sheet.
                    if (RatingDialog.this.config.marketUrl != null && !RatingDialog.this.config.marketUrl.isEmpty()) {
                        try {
                            RatingDialog.this.openStore(RatingDialog.this.activity);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(RatingDialog.this.activity, StringIds.ob_rate_us_dialog_err_no_app_found, Toast.LENGTH_SHORT).show();
                        }
                    }
                    RatingDialog.finishRating(RatingDialog.this, dialog);
                }
            });
            // Done on the thank-you layout stores status 0, so after a thumbs-down the prompt can
            // return once shouldShow's launch and time checks pass.
            this.feedbackDoneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!RatingDialog.this.config.dontAskAgain) {
                        RatingPreferences.getInstance().setRateStatus(0);
                    }
                    RatingDialog.finishRating(RatingDialog.this, dialog);
                }
            });
        }
    }

    /**
     * Options holder with public fields. The constructor fills the default texts from string
     * resources when the activity is valid, and build hands this same instance to the dialog,
     * which reads the fields at each step, so changes made after build still take effect.
     */
    public static class RatingConfig {
        public final Activity activity;
        public String appName;
        /**
         * A Boolean unboxed by the dialog constructor and by every log guard, so it must not be
         * set to null.
         */
        public Boolean analyticsEnabled = false;
        /**
         * Makes showFor use hasRatingPending alone, and in the KONFETTI yes state posts
         * ConfettiRunnable again and uses the purchase subtitle.
         */
        public boolean alwaysShow = false;
        public RatingCallback callback;
        /**
         * Skips the rate-status, version and feedback-date writes guarded by it, and makes showFor
         * show without the timing gates.
         */
        public boolean dontAskAgain = false;
        public Drawable icon;
        public String marketUrl;
        /**
         * Appended to every event name; it must be non-empty and shorter than 40 characters, or no
         * event is sent.
         */
        public String source;
        /**
         * A format string that receives appName; the dialog replaces it with a resource string for
         * LOTTIE, BASED_ON_THRESHOLD and the bottom sheet.
         */
        public String title;
        public String fullScreenSubTitle;
        public String confirmNoText;
        public String confirmYesText;
        public String rateTitle;
        public String rateSubTitle;
        public String rateButtonText;
        public String purchaseSubTitle;
        public String feedbackTitle;
        public String feedbackSubTitle;
        public String sendFeedbackText;
        public String feedbackHint;

        /**
         * With an invalid activity the texts stay null, and the dialog's null checks then leave
         * the layout defaults in place.
         */
        public RatingConfig(Activity activity2) {
            this.activity = activity2;
            this.marketUrl = StringUtil.newBuilder("market://details?id=").append(activity2.getPackageName()).toString();
            if (RatingUtils.isContextValid(activity2)) {
                this.title = activity2.getString(StringIds.obrateus_dialog_confirm_rating_title);
                this.fullScreenSubTitle = activity2.getString(StringIds.obrateus_dialog_full_screen_confirm_sub_title);
                this.confirmNoText = activity2.getString(StringIds.obrateus_dialog_confirm_no);
                this.confirmYesText = activity2.getString(StringIds.obrateus_dialog_confirm_yes);
                this.rateTitle = activity2.getString(StringIds.obrateus_dialog_title_rate);
                this.rateSubTitle = activity2.getString(StringIds.obrateus_dialog_sub_title_rate);
                this.rateButtonText = activity2.getString(StringIds.obrateus_dialog_rate);
                this.purchaseSubTitle = activity2.getString(StringIds.obrateus_dialog_sub_title_rate_after_purchase);
                this.feedbackTitle = activity2.getString(StringIds.obrateus_dialog_title_feedback);
                this.feedbackSubTitle = activity2.getString(StringIds.obrateus_dialog_sub_title_feedback);
                this.sendFeedbackText = activity2.getString(StringIds.obrateus_dialog_send_feedback);
                this.feedbackHint = activity2.getString(StringIds.obrateus_dialog_feedback_hint);
            }
        }

        /**
         * Optional; every call site checks it for null. onDismissed fires on close paths,
         * onFeedbackSubmitted with trimmed text, onRateClicked after a store launch or a thumbs-up
         * without a URL, and onStarsSelected on each FIVE_STAR bar change.
         */
        public interface RatingCallback {
            void onDismissed();

            void onFeedbackSubmitted(String str);

            void onRateClicked();

            void onStarsSelected(float f);
        }

        /**
         * Returns a new dialog on each call, all sharing this config instance.
         */
        public RatingDialog build() {
            return new RatingDialog(this.activity, this);
        }
    }

    /**
     * An inner, non-static class, so its listeners reach the dialog's scrollHandler and
     * autoScrollRunnable. Each page inflates one image item, and touching or clicking the image
     * cancels the pending auto scroll.
     */
    public class PlayStorePagerAdapter extends PagerAdapter {
        public int[] imageIds;
        public LayoutInflater inflater;

        public PlayStorePagerAdapter(Context context, int[] images) {
            this.imageIds = images;
            this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return this.imageIds.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are identified by their own root view, the object instantiateItem returns.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without attaching, then added to the container explicitly, because the
            // returned view is also the page key.
            View itemView = this.inflater.inflate(LayoutIds.include_ob_rate_us_playstore, container, false);
            ImageView imageView = (ImageView) itemView.findViewById(ViewIds.imageViewMain);
            LinearLayout mainView = (LinearLayout) itemView.findViewById(ViewIds.mainView);
            imageView.setImageResource(this.imageIds[position]);
            container.addView(itemView);
            // A click also removes the pending scroll runnable from scrollHandler.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RatingDialog.this.scrollHandler.removeCallbacks(RatingDialog.this.autoScrollRunnable);
                }
            });
            // any touch on a page stops the auto scroll
            imageView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning true consumes DOWN, UP and CANCEL, so
                    // the image's own click listener is not triggered by touch.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            RatingDialog.this.scrollHandler.removeCallbacks(RatingDialog.this.autoScrollRunnable);
                            return true;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            RatingDialog.this.scrollHandler.removeCallbacks(RatingDialog.this.autoScrollRunnable);
                            return true;
                        default:
                            // Moves and other actions return false.
                            return false;
                    }
                }
            });
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The cast to LinearLayout means the item layout's root must stay a LinearLayout.
            container.removeView((LinearLayout) object);
        }
    }
}
