/*
 * Edits one career-highlight description and hands it back to the host activity as a result.
 * onCreate sets the toolbar title, caches the activity and reads any existing model from the
 * arguments under "json_obj". onCreateView inflates the form, wires the Save, Cancel and Delete
 * buttons and prefills the text, and onViewCreated then adds a keyboard listener and, for users
 * who have not purchased, a banner ad. Save and Delete both put a PortfolioPayload under
 * "MainJson" with section id 16 into a RESULT_OK intent and finish the activity, while onBackClick
 * asks before leaving with typed text.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.resumebuilder.cvmaker.R;

public class EditCareerHighlightFragment extends BaseFragment implements View.OnClickListener {
    public static final String TAG = EditCareerHighlightFragment.class.getSimpleName();
    public Activity activity;
    public EditText et_Description;
    public LinearLayout layout_Save, layout_Cancel, layout_Delete;
    /**
     * Stays null when no arguments or no "json_obj" entry arrived; saveCareerHighlight then
     * creates a fresh model.
     */
    public CareerHighlight careerHighlightModel = null;
    public String description;
    /**
     * Holds the banner ad view; it is assigned in onCreateView, so the lifecycle methods check it
     * for null before use.
     */
    private FrameLayout frameLayout;
    public RelativeLayout layout_bottom;

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so once the purchase flag is set the banner is hidden even if
        // an ad was loaded earlier.
        if (AppPreferences.getInstance().isPurchased()) {
            if (frameLayout != null) {
                frameLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (view != null) {
            if (view.getViewTreeObserver() != null) {
                // Runs on every layout pass, comparing the root view height with the bottom of the
                // visible window frame to tell whether the soft keyboard is covering the screen.
                view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        view.getWindowVisibleDisplayFrame(r);
                        int screenHeight = view.getRootView().getHeight();
                        int keypadHeight = screenHeight - r.bottom;
                        // Example: a root height of 2000 and a visible bottom of 1200 give 800,
                        // above 300, so the bottom bar hides; a bottom of 1950 gives 50 and the
                        // bar shows again.
                        if (keypadHeight > screenHeight * 0.15) {
                            // 0.15 ratio is perhaps enough to determine keypad height.
                            // keyboard is opened
                            if (layout_bottom != null) {
                                layout_bottom.setVisibility(View.GONE);
                            }
                        } else {
                            // keyboard is closed
                            if (layout_bottom != null) {
                                layout_bottom.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
            }
        }

        // The ad loads only for users who have not purchased, and only while
        // ActivityUtil.isActivityValid accepts the cached activity.
        if (!AppPreferences.getInstance().isPurchased()) {
            if (frameLayout != null) {
                if (ActivityUtil.isActivityValid(activity)) {
                    AdManager.getInstance().loadAdaptiveBanner(frameLayout, activity, false, AdManager.AdPosition.BOTH, null);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setToolbarTitle(getResources().getString(R.string.edit) + " " + getResources().getString(R.string.career_highlight));
        // Cached before any view exists, because the click handlers and dialog callbacks set
        // results and finish through this field.
        activity = getActivity();

        if (getArguments() != null) {
            careerHighlightModel = (CareerHighlight) getArguments().getSerializable("json_obj");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.activity_edit_career_highlight, container, false);
        et_Description = root.findViewById(R.id.et_Description);
        layout_Save = root.findViewById(R.id.layout_Save);
        layout_Cancel = root.findViewById(R.id.layout_Cancel);
        layout_Delete = root.findViewById(R.id.layout_Delete);

        layout_Save.setOnClickListener(this);
        layout_Cancel.setOnClickListener(this);
        layout_Delete.setOnClickListener(this);

        frameLayout = root.findViewById(R.id.bannerAdView);
        layout_bottom = root.findViewById(R.id.layout_bottom);

        et_Description.setOnTouchListener(new DescriptionTouchListener(this));

        // The field is prefilled only when both the model and its description are present;
        // otherwise it keeps the layout's default text.
        if (careerHighlightModel != null) {
            if (careerHighlightModel.getDescription() != null) {
                et_Description.setText(careerHighlightModel.getDescription());
            }
        }

        return root;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_Save:
                saveCareerHighlight();
                break;
            case R.id.layout_Cancel:
                activity.finish();
                break;
            // Delete returns a new payload with no career highlight set, under the same section id
            // as Save; when activity is null nothing happens.
            case R.id.layout_Delete:
                if (activity != null) {
                    PortfolioPayload payload = new PortfolioPayload();
                    Intent inRes = new Intent();
                    inRes.putExtra("SectionId", 16);
                    inRes.putExtra("MainJson", payload);
                    activity.setResult(Activity.RESULT_OK, inRes);
                    activity.finish();
                }
                break;
        }
    }

    /**
     * Non-empty text is stored on the existing or a new model and returned to the activity, which
     * then finishes.
     */
    public final void saveCareerHighlight() {
        description = et_Description.getText().toString();
        if (!description.isEmpty()) {
            // A resume without a career highlight opens this editor with no model.
            if (careerHighlightModel == null) {
                careerHighlightModel = new CareerHighlight();
            }
            careerHighlightModel.setDescription(description);

            PortfolioPayload payload = new PortfolioPayload();
            payload.setCareerHighlight(careerHighlightModel);
            Intent inRes = new Intent();
            inRes.putExtra("SectionId", 16);
            inRes.putExtra("MainJson", payload);
            activity.setResult(Activity.RESULT_OK, inRes);
            activity.finish();
        } else {
            // Empty text keeps the screen open and shows the error on the field itself, so no
            // result is set.
            String message = getString(R.string.msg_empty_description);

            et_Description.setError(message);
        }
    }

    /**
     * Leaves at once when ActivityUtil.allEmpty accepts the typed text; otherwise asks whether to
     * save before leaving.
     */
    public void onBackClick() {
        description = et_Description.getText().toString();
        if (ActivityUtil.allEmpty(description)) {
            activity.finish();
        } else {
            //create confirm dialog via builder
            ConfirmDialogBuilder builder = ConfirmDialogBuilder.create(getString(R.string.confirm), getString(R.string.confirm_message),
                    getString(R.string.yes), getString(R.string.no));
            builder.listener = new DialogActionListener() {
                @Override
                public void onAction(DialogInterface dialog, int action, Object object) {
                    // Yes goes through the normal save path; any other action finishes the
                    // activity and discards the text.
                    if (action == DialogInterface.BUTTON_POSITIVE) {
                        saveCareerHighlight();
                    } else {
                        activity.finish();
                    }
                }
            };

            Dialog dialog = builder.build(activity);
            // Shown only when build returns a dialog; with null the activity stays open.
            if (dialog != null) {
                dialog.show();
            }
        }
    }
}
