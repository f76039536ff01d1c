/*
 * Edits one custom section's title and description and hands the edited model back to the calling
 * activity as a result. It reads the model and routing values (task, section name, positions) from
 * its arguments. onCreateView wires the save, cancel and delete buttons and the description touch
 * listener to helper classes that call back through this fragment's public fields and static
 * methods. Saving validates the title, wraps the model in a PortfolioPayload, sets RESULT_OK with
 * the routing extras and finishes. A back press with text present asks whether to save first. A
 * layout listener hides the bottom bar while the keyboard is open, and a banner ad loads unless a
 * purchase is recorded.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.resumebuilder.cvmaker.R;

import java.util.ArrayList;
import java.util.List;

public class CustomSectionEditFragment extends BaseFragment {
    public static final String TAG = CustomSectionEditFragment.class.getSimpleName();
    public Activity activity;
    public String sectionName;
    public String description, title, isNew;
    public int task, position, gradient;
    public LinearLayout layout_Save, layout_Cancel, layout_Delete;
    /**
     * Stays null unless the "json_obj" argument holds a model. saveCustomSection writes into it,
     * so saving needs one.
     */
    public CustomSectionModel customSectionModel = null;
    /**
     * Reused on each save: cleared and refilled with only the current model before it goes into
     * the payload.
     */
    public List<CustomSectionModel> customSectionList = new ArrayList<>();
    public RelativeLayout layout_bottom;
    public EditText et_Description, et_Title;
    private FrameLayout frameLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        // baseActivity was set in onAttach, which runs before onCreate, so the toolbar title can
        // be set here.
        setToolbarTitle(getResources().getString(R.string.edit) + " " + getResources().getString(R.string.custom_section));
        Bundle args = getArguments();
        // Without arguments, task, position and gradient stay 0 and sectionName stays null.
        if (args != null) {
            customSectionModel = (CustomSectionModel) args.getSerializable("json_obj");
            task = args.getInt("Task");
            sectionName = args.getString("SectionName");
            position = args.getInt("ItemPosition");
            gradient = args.getInt("GradientPosition");
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_edit_custom_section, container, false);

        et_Title = v.findViewById(R.id.et_Title);
        et_Description = v.findViewById(R.id.et_Description);

        layout_Save = v.findViewById(R.id.layout_Save);
        layout_Cancel = v.findViewById(R.id.layout_Cancel);
        layout_Delete = v.findViewById(R.id.layout_Delete);

        frameLayout = v.findViewById(R.id.bannerAdView);

        layout_bottom = v.findViewById(R.id.layout_bottom);
        et_Description.setOnTouchListener(new DescriptionTouchListener(this));
        try {

            // title and description keep these loaded values until a save or a back press reads
            // the fields again.
            if (customSectionModel != null) {
                title = customSectionModel.getTitle();
                description = customSectionModel.getDescription();
                et_Title.setText(title);
                et_Description.setText(description);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        layout_Save.setOnClickListener(new SaveClickListener(this));
        layout_Cancel.setOnClickListener(new CancelClickListener(this));
        layout_Delete.setOnClickListener(new DeleteClickListener(this));

        return v;
    }

    /**
     * Static, so the click listeners and the back dialog can call it with the fragment. If
     * validation fails, nothing is saved and the screen stays open.
     */
    public static void saveCustomSection(CustomSectionEditFragment fragment) {

        fragment.title = fragment.et_Title.getText().toString();
        fragment.description = fragment.et_Description.getText().toString();
        String msg = fragment.getString(R.string.msg_empty_title);
        // The pattern needs a non-whitespace character: "Resume" passes, while "" or "   " fails
        // and msg_empty_title is passed for display.
        if (ActivityUtil.validateTextView(fragment.et_Title, "^(?=\\s*\\S).*$", msg)) {

            fragment.customSectionModel.setTitle(fragment.title);
            fragment.customSectionModel.setDescription(fragment.description);
            fragment.customSectionList.clear();
            fragment.customSectionList.add(fragment.customSectionModel);

            PortfolioPayload payload = new PortfolioPayload();
            payload.setCustomSection(fragment.customSectionList);
            Intent intent = new Intent();

            intent.putExtra("UpdatePosition", fragment.position);
            // Only task values 0 and 1 are copied as "Task". Any other value leaves that extra
            // unset.
            if (fragment.task == 0) {
                intent.putExtra("Task", 0);
            } else if (fragment.task == 1) {
                intent.putExtra("Task", 1);
            }
            intent.putExtra("SectionName", fragment.sectionName);
            // Unlike the other extras, SectionId is a constant rather than a value taken from the
            // arguments.
            intent.putExtra("SectionId", 17);

            intent.putExtra("MainJson", payload);
            // The result is set before finish, so the caller receives it.
            fragment.activity.setResult(Activity.RESULT_OK, intent);
            fragment.activity.finish();

        }
    }

    /**
     * What a confirmed deletion does is left to DeleteConfirmListener. A null dialog from build is
     * simply not shown.
     */
    public static void showDeleteDialog(CustomSectionEditFragment fragment) {
        ConfirmDialogBuilder builder = ConfirmDialogBuilder.create(fragment.getString(R.string.confirm), fragment.getString(R.string.delete_item_message), fragment.getString(R.string.yes), fragment.getString(R.string.no));
        builder.listener = new DeleteConfirmListener(fragment);
        Dialog dialog = builder.build(fragment.activity);
        if (dialog != null)
            dialog.show();
    }

    /**
     * Replaces the base back behaviour. If ActivityUtil.allEmpty reports both fields empty, the
     * activity finishes with no result. Otherwise a confirm dialog offers to save.
     */
    public void onBackClick() {

        title = et_Title.getText().toString();
        description = et_Description.getText().toString();

        if (ActivityUtil.allEmpty(title, description)) {
            activity.finish();
        } else {
            ConfirmDialogBuilder builder = ConfirmDialogBuilder.create(getString(R.string.confirm), getString(R.string.confirm_message), getString(R.string.yes), getString(R.string.no));
            builder.listener = new DialogActionListener() {
                @Override
                public void onAction(DialogInterface dialog, int which, Object mData) {
                    // Yes runs the same save path as the save button, so an invalid title keeps
                    // the screen open. Any other button finishes without saving.
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        saveCustomSection(CustomSectionEditFragment.this);
                    } else {
                        activity.finish();
                    }
                }
            };

            Dialog dialog = builder.build(activity);
            if (dialog != null)
                dialog.show();


        }

    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // On every layout pass, the bottom of the visible window frame is compared with the root
        // view height, and a gap over 15% counts as an open keyboard. For example, height 2000
        // with frame bottom 1200 gives 800 > 300, so the bar hides; a bottom of 1950 gives 50, so
        // it shows.
        if (view != null && view.getViewTreeObserver() != null) {
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                public void onGlobalLayout() {
                    if (layout_bottom != null) {
                        Rect r = new Rect();
                        view.getWindowVisibleDisplayFrame(r);
                        int screenHeight = view.getRootView().getHeight();
                        int keypadHeight = screenHeight - r.bottom;
                        if (keypadHeight > screenHeight * 0.15) {
                            layout_bottom.setVisibility(View.GONE);
                        } else {
                            layout_bottom.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }

        // The banner loads only when no purchase is recorded and the activity is valid.
        if (!AppPreferences.getInstance().isPurchased()) {
            if (frameLayout != null && ActivityUtil.isActivityValid(activity)) {
                AdManager.getInstance().loadAdaptiveBanner(frameLayout, activity, false, AdManager.AdPosition.BOTH, null);
            }
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked again on resume, so a purchase recorded after the view was created hides the
        // banner container.
        if (AppPreferences.getInstance().isPurchased()) {
            if (frameLayout != null) {
                frameLayout.setVisibility(View.GONE);
            }
        }
    }
}
