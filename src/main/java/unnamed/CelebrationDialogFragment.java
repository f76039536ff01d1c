/*
 * Shows a dialog with a zoom-in card and confetti, closed by either of two buttons. onCreateView
 * inflates the layout and keeps its card, buttons and confetti view. onViewCreated wires the
 * clicks, starts a one-time zoom of the card and schedules a confetti stream. A click on either
 * button dismisses the dialog and then opens a rating prompt. onActivityCreated styles the window,
 * onDestroyView drops listeners and view references, and show adds the fragment through its own
 * transaction.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.resumebuilder.cvmaker.R;

import java.util.Objects;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.ParticleSystem;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

public class CelebrationDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    public static String TAG = "PurchaseSuccessDialogFragment";

    public ImageView closeButton;
    public CardView okButton;
    public CardView container;
    public KonfettiView confettiView;


    /**
     * Set on the first run of the layout listener and of the delayed runnable, so the zoom and the
     * confetti each play at most once per instance.
     */
    public boolean zoomAnimationPlayed = false;
    public boolean confettiPlayed = false;


    /**
     * Nothing is shown unless the activity is valid and the fragment is still added, and any
     * throwable is only printed. The prompt always shows. Only submitted feedback is acted on: it
     * is sent as an email with the app name in the subject, while the star, rate and dismiss
     * callbacks do nothing.
     */
    public final void showRatingDialog() {
        try {
            if (ActivityUtil.isActivityValid(getActivity()) && isAdded()) {

                RatingDialog.RatingConfig.RatingCallback ratingCallback =
                        new RatingDialog.RatingConfig.RatingCallback() {
                            @Override
                            public void onStarsSelected(float noOfStars) {

                            }

                            @Override
                            public void onRateClicked() {

                            }

                            @Override
                            public void onFeedbackSubmitted(String feedback) {
                                String toEmail = "support@app.example";
                                String subject = "FeedBack (" + getString(R.string.app_name) + ")";
                                ActivityUtil.sendEmail(getActivity(), toEmail, subject, feedback);
                            }

                            @Override
                            public void onDismissed() {

                            }
                        };
                RatingDialog.RatingConfig ratingConfig = new RatingDialog.RatingConfig(getActivity());
                ratingConfig.icon = ResourceUtil.getDrawable(getActivity(), R.drawable.ob_rate_us_app_logo_with_shadow);
                ratingConfig.appName = getString(R.string.app_name);
                ratingConfig.alwaysShow = true;
                ratingConfig.dontAskAgain = false;
                ratingConfig.marketUrl = "http://play.google.com/store/apps/details?id=" + getActivity().getPackageName();
                ratingConfig.callback = ratingCallback;
                RatingDialog ratingDialog = ratingConfig.build();
                ratingDialog.showFor(
                        RatingDialog.RatingType.LOTTIE);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        try {
            // Styling runs here because the dialog window exists by now. It sets the enter and
            // exit animation style and a colour background from resources, and clears the
            // fullscreen flag so the status bar stays visible.
            if (getDialog() != null && getDialog().getWindow() != null && ActivityUtil.isActivityValid(getActivity())) {
                getDialog().getWindow().getAttributes().windowAnimations = R.style.PurchaseDialogAnimation;
                getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(ResourceUtil.getColor(getActivity(), R.color.black_70_per)));
                getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        // The rating prompt opens only when the dialog was showing, right after it is dismissed.
        if (viewId == R.id.btnClose || viewId == R.id.btnOk) {
            try {
                if (getDialog() != null && getDialog().isShowing()) {
                    getDialog().dismiss();
                    showRatingDialog();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the dialog fragment attaches the returned view itself. The
        // four views kept below are used in onViewCreated and released in onDestroyView.
        View rootView = inflater.inflate(R.layout.dialog_purchase_successfull, container, false);
        okButton =  rootView.findViewById(R.id.btnOk);
        this.container =  rootView.findViewById(R.id.layContainer);
        closeButton = rootView.findViewById(R.id.btnClose);
        confettiView   = rootView.findViewById(R.id.viewKonfetti);


        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (TAG != null)
            TAG = null;
    }

    @Override
    public void onDestroyView() {
        // Removing listeners and clearing references leaves no views held past this point.
        // Clearing confettiView also makes a still-pending confetti runnable skip its work.
        super.onDestroyView();

        if (closeButton != null) {
            closeButton.setOnClickListener(null);
            closeButton = null;
        }
        if (okButton != null) {
            okButton.setOnClickListener(null);
            okButton = null;
        }

        if (confettiView != null)
            confettiView = null;


        if (container != null)
            container = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (TAG != null)
            TAG = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        okButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);


        // --- Zoom Animation ---
        if (container != null && container.getViewTreeObserver() != null) {
            // A global layout listener fires on every layout pass and is never removed here, so
            // the flag limits the 500 ms zoom-in to the first pass, when the card has its size.
            container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (!zoomAnimationPlayed) {
                        zoomAnimationPlayed = true;
                        YoYo.with(Techniques.ZoomIn)
                                .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                                .duration(500)
                                .delay(0)
                                .repeat(0)
                                .playOn(container);
                    }
                }
            });
        }

        // --- Confetti Animation (start once) ---
        if (confettiView != null) {
            // The no-argument Handler uses the calling thread's looper, which is the main thread
            // here. The 100 ms delay lets the view be laid out before its width is read below.
            new android.os.Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Guard so a second run never starts another stream, nor one after the
                    // dialog was closed within the delay (its view is released by then).
                    if (!confettiPlayed && confettiView != null && isAdded()) {
                        confettiPlayed = true;

                        confettiView.reset();
                        KonfettiView view = confettiView;
                        Objects.requireNonNull(view);

                        // ---------------- BUILDER ----------------
                        ParticleSystem builder = view.build();

                        int[] colors = {
                                getResources().getColor(R.color.color_1),
                                getResources().getColor(R.color.color_2),
                                getResources().getColor(R.color.color_3),
                                getResources().getColor(R.color.color_4),
                        };

                        builder.addColors(colors);

                        // Angles from 0 to 359 degrees send particles in every direction, at
                        // speeds between 1 and 5.
                        builder.setDirection(0.0, 359.0);

                        builder.setSpeed(1f, 5f);
                        builder.setFadeOutEnabled(true);
                        // Each particle lives 1500 ms and fades out as it ends.
                        builder.setTimeToLive(1500L);

                        builder.addShapes(Shape.Circle.INSTANCE);
                        builder.addSizes(new Size(10, 5f));

                        builder.setPosition(-50f,
                                (float) confettiView.getWidth() + 50f,
                                -50f,
                                -50f);

                        builder.stream(150, -2L);
                    }
                }
            }, 100);
        }
    }

    /**
     * commit throws once the host has saved its state. The throwable is caught, so the dialog is
     * simply not shown, and a new Throwable with a fixed message is sent to Crashlytics in place
     * of the caught one.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            manager.beginTransaction().add(this, tag).commit();

        } catch (Throwable th) {
            Throwable newThr = new Throwable("Can not perform this action after onSaveInstanceState : Issue Resolve");
            if (FirebaseCrashlytics.getInstance() != null) {
                FirebaseCrashlytics.getInstance().recordException(newThr);
            }
        }
    }
}
