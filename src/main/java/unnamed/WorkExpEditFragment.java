/*
 * Edits one work-experience entry and hands it back to the hosting activity. onCreate reads the
 * task, entry, section name and positions from the arguments, and onCreateView binds the form and
 * fills it from that entry. saveWorkExp copies the form into a WorkExperience, puts it in a list
 * inside a PortfolioPayload, and ends the activity with an OK result. State moves through public
 * fields that the static helpers and listener objects share, and the activity cached in onCreate
 * is the one those helpers finish. The view also hides its bottom bar while the soft keyboard is
 * up, and loads a banner ad unless a purchase is recorded.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.resumebuilder.cvmaker.R;

import java.util.ArrayList;
import java.util.List;

public class WorkExpEditFragment extends BaseFragment {

    public static final String TAG = WorkExpEditFragment.class.getSimpleName();
    public String address;
    public CheckBox chk_Work_Here;
    /**
     * Mirrors the checkbox on save. When true, the first save path stores the end month and year
     * as empty strings.
     */
    public boolean currentJobStatus;
    public String description;
    public String endMonth;
    public String endYear;
    public EditText et_Address;
    public EditText et_Description;
    public EditText et_Job_Title;
    public EditText et_Organization;
    public EditText et_Website;
    public String isNew;
    public String jobTitle;
    public LinearLayout layout_Cancel;
    public LinearLayout layout_Delete;
    public LinearLayout layout_End_Month_Year;
    public LinearLayout layout_Save;
    public String organization;
    /**
     * Taken from the ItemPosition argument and sent back unchanged as UpdatePosition.
     */
    public int position;
    public String sectionName;
    public String startMonth;
    public String startYear;
    /**
     * Taken from the Task argument. Only the values 0 and 1 are passed on in the result.
     */
    public int task;
    public TextView tv_End_Month;
    public TextView tv_End_Year;
    public TextView tv_Start_Month;
    public TextView tv_Start_Year;
    public String website;
    private FrameLayout frameLayout;
    /**
     * The entry from the json_obj argument, or null when none was given, in which case the first
     * save path creates one.
     */
    public WorkExperience workExpModel = null;
    /**
     * Holds the entries placed in the payload. The first save path clears it so that it holds a
     * single item.
     */
    public List<WorkExperience> workExpList = new ArrayList<>();
    public int gradient;

    public RelativeLayout layout_bottom;

    /**
     * Cached in onCreate. The static helpers and the back handler finish the screen through this
     * field, so it must be set before any of them run.
     */
    public Activity activity;

    /**
     * Takes the fragment as a parameter so callers such as the back-confirm dialog can pass it in.
     * It first copies every form field into the fragment's string fields, then validates them, and
     * ends the activity only if one of the two branches passes. If both fail, nothing is returned
     * and the screen stays open.
     */
    public static void saveWorkExp(WorkExpEditFragment fragment) {
        fragment.currentJobStatus = fragment.chk_Work_Here.isChecked();

        fragment.jobTitle = fragment.et_Job_Title.getText().toString();
        fragment.organization = fragment.et_Organization.getText().toString();
        fragment.description = fragment.et_Description.getText().toString();
        fragment.startMonth = fragment.tv_Start_Month.getText().toString();
        fragment.startYear = fragment.tv_Start_Year.getText().toString();
        fragment.endMonth = fragment.tv_End_Month.getText().toString();
        fragment.endYear = fragment.tv_End_Year.getText().toString();
        fragment.address = fragment.et_Address.getText().toString();
        fragment.website = fragment.et_Website.getText().toString();

        String msg_emptyJobTitle   = fragment.getString(R.string.msg_empty_job_title);
        String msg_emptyStartMonth = fragment.getString(R.string.msg_empty_start_month);
        String msg_emptyStartYear  = fragment.getString(R.string.msg_empty_start_year);
        String msg_emptyEndMonth   = fragment.getString(R.string.msg_empty_end_month);
        String msg_emptyEndYear    = fragment.getString(R.string.msg_empty_end_year);

        // Each pattern's lookahead needs at least one non-whitespace character, so "" and "   "
        // fail while " May" passes. The && chain stops at the first failing field, so later fields
        // are not checked.
        if (ActivityUtil.validateTextView(fragment.et_Job_Title, "^(?=\\s*\\S).*$", msg_emptyJobTitle)
                && ActivityUtil.validateTextView(fragment.tv_Start_Month, "^(?=\\s*\\S).*$", msg_emptyStartMonth)
                && ActivityUtil.validateTextView(fragment.tv_Start_Year, "^(?=\\s*\\S).*$", msg_emptyStartYear)
                && ActivityUtil.validateTextView(fragment.tv_End_Month, "^(?=\\s*\\S).*$", msg_emptyEndMonth)
                && ActivityUtil.validateTextView(fragment.tv_End_Year, "^(?=\\s*\\S).*$", msg_emptyEndYear)) {

            // The first path writes into the model from the arguments, or a new one when none came;
            // the list is then cleared to hold just this one entry.
            if (fragment.workExpModel == null) {
                fragment.workExpModel = new WorkExperience();
            }
            fragment.workExpModel.setJobTitle(fragment.jobTitle);
            fragment.workExpModel.setOrganization(fragment.organization);
            fragment.workExpModel.setDescription(fragment.description);
            fragment.workExpModel.setStartMonth(fragment.startMonth);
            fragment.workExpModel.setStartYear(fragment.startYear);
            // For a current job, the end fields are saved as empty strings whatever text the
            // hidden pickers still hold.
            if (fragment.currentJobStatus) {
                fragment.workExpModel.setEndMonth("");
                fragment.workExpModel.setEndYear("");
            } else {
                fragment.workExpModel.setEndMonth(fragment.endMonth);
                fragment.workExpModel.setEndYear(fragment.endYear);
            }
            fragment.workExpModel.setAddress(fragment.address);
            fragment.workExpModel.setWebsite(fragment.website);
            fragment.workExpModel.setIsCurrentJob(fragment.currentJobStatus);
            fragment.workExpList.clear();
            fragment.workExpList.add(fragment.workExpModel);

            // The payload carries the whole list and leaves under the MainJson key.
            PortfolioPayload portfolioPayload = new PortfolioPayload();

            portfolioPayload.setWorkExperience(fragment.workExpList);
            Intent intent = new Intent();
            // Without arguments, position keeps its default of 0, so 0 is sent.
            intent.putExtra("UpdatePosition", fragment.position);
            int task = fragment.task;
            // Any value other than 0 or 1 leaves the Task key out of the intent, so task 2, for
            // example, produces an intent with no Task extra.
            if (task == 0) {
                intent.putExtra("Task", 0);
            } else if (task == 1) {
                intent.putExtra("Task", 1);
            }
            // SectionId is fixed at 3 for every result this screen sends.
            intent.putExtra("SectionId", 3);
            intent.putExtra("SectionName", fragment.sectionName);
            intent.putExtra("MainJson", portfolioPayload);
            // The result is set before finish so the calling activity receives it when this one
            // closes.
            fragment.activity.setResult(Activity.RESULT_OK, intent);
            fragment.activity.finish();
        } else if (ActivityUtil.validateTextView(fragment.et_Job_Title, "^(?=\\s*\\S).*$", fragment.getString(R.string.msg_empty_job_title)) &&
                ActivityUtil.validateTextView(fragment.tv_Start_Month, "^(?=\\s*\\S).*$", fragment.getString(R.string.msg_empty_start_month)) &&
                ActivityUtil.validateTextView(fragment.tv_Start_Year, "^(?=\\s*\\S).*$", fragment.getString(R.string.msg_empty_start_year))) {

            // Reached only when the job title and both start fields pass again but the end month
            // or end year failed above. A new model is always built here and appended to the list
            // without clearing it, so the model passed in through the arguments is not updated on
            // this path.
            fragment.workExpModel = new WorkExperience();
            fragment.workExpModel.setJobTitle(fragment.jobTitle);
            fragment.workExpModel.setOrganization(fragment.organization);
            fragment.workExpModel.setDescription(fragment.description);
            fragment.workExpModel.setStartMonth(fragment.startMonth);
            fragment.workExpModel.setStartYear(fragment.startYear);
            if (fragment.currentJobStatus) {
                fragment.workExpModel.setEndMonth(fragment.endMonth);
                fragment.workExpModel.setEndYear(fragment.endYear);
            } else {
                fragment.workExpModel.setEndMonth("");
                fragment.workExpModel.setEndYear("");
            }
            fragment.workExpModel.setAddress(fragment.address);
            fragment.workExpModel.setWebsite(fragment.website);
            fragment.workExpModel.setIsCurrentJob(fragment.currentJobStatus);
            fragment.workExpList.add(fragment.workExpModel);

            // This branch returns the same extras as the first, but its list may hold more than
            // one entry.
            PortfolioPayload portfolioPayload = new PortfolioPayload();

            portfolioPayload.setWorkExperience(fragment.workExpList);
            Intent intent = new Intent();
            intent.putExtra("UpdatePosition", fragment.position);
            int task = fragment.task;
            if (task == 0) {
                intent.putExtra("Task", 0);
            } else if (task == 1) {
                intent.putExtra("Task", 1);
            }

            intent.putExtra("SectionId", 3);
            intent.putExtra("SectionName", fragment.sectionName);
            intent.putExtra("MainJson", portfolioPayload);
            fragment.activity.setResult(Activity.RESULT_OK, intent);
            fragment.activity.finish();
        }
    }

    /**
     * Builds a yes/no confirmation whose outcome is handled by DeleteConfirmListener. build may
     * return null, and then nothing is shown.
     */
    public static void showDeleteConfirmDialog(WorkExpEditFragment fragment) {
        ConfirmDialogBuilder confirmDialogBuilder = ConfirmDialogBuilder.create(fragment.getString(R.string.confirm),
                fragment.getString(R.string.delete_item_message), fragment.getString(R.string.yes), fragment.getString(R.string.no));
        confirmDialogBuilder.listener = new DeleteConfirmListener(fragment);
        Dialog dialog = confirmDialogBuilder.build(fragment.activity);
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Reads the launch arguments before any view exists, so onCreateView can fill the form from
     * workExpModel. Without arguments, task and position stay 0 and the model stays null, so the
     * form opens empty.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setToolbarTitle(getResources().getString(R.string.edit) + " " + getResources().getString(R.string.work_exp));

        activity = getActivity();

        // A json_obj value that is not a WorkExperience makes the cast throw here.
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.task = arguments.getInt("Task");
            this.workExpModel = (WorkExperience) arguments.getSerializable("json_obj");
            this.sectionName = arguments.getString("SectionName");
            this.position = arguments.getInt("ItemPosition");
            this.gradient = arguments.getInt("GradientPosition");
        }
    }


    /**
     * Views are looked up first because the listeners and the fill step below rely on these
     * fields. The Save, Cancel and Delete listeners are attached last, after the form has been
     * filled.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_edit_work_exp, container, false);

        et_Job_Title = view.findViewById(R.id.et_Job_Title);
        et_Organization = view.findViewById(R.id.et_Organization);
        et_Description = view.findViewById(R.id.et_Description);
        tv_Start_Month = view.findViewById(R.id.tv_Start_Month);
        tv_End_Month = view.findViewById(R.id.tv_End_Month);
        tv_Start_Year = view.findViewById(R.id.tv_Start_Year);
        tv_End_Year = view.findViewById(R.id.tv_End_Year);
        et_Address = view.findViewById(R.id.et_Address);
        et_Website = view.findViewById(R.id.et_Website);
        layout_End_Month_Year = view.findViewById(R.id.layout_End_Month_Year);
        layout_Save = view.findViewById(R.id.layout_Save);
        layout_Cancel = view.findViewById(R.id.layout_Cancel);
        layout_Delete = view.findViewById(R.id.layout_Delete);
        chk_Work_Here = view.findViewById(R.id.chk_Work_Here);
        frameLayout   = view.findViewById(R.id.bannerAdView);
        layout_bottom = view.findViewById(R.id.layout_bottom);
        et_Description.setOnTouchListener(new DescriptionTouchListener(this));
        this.chk_Work_Here.setOnCheckedChangeListener(new WorkHereCheckedListener(this));
        tv_Start_Month.setOnClickListener(new StartMonthClickListener(this));
        tv_Start_Year.setOnClickListener(new StartYearClickListener(this));
        tv_End_Month.setOnClickListener(new EndMonthClickListener(this));
        tv_End_Year.setOnClickListener(new EndYearClickListener(this));

        // Any exception while filling the form is printed and swallowed, so the view is still
        // returned and the three button listeners below are still attached.
        try {
            if (workExpModel != null) {

                jobTitle = workExpModel.getJobTitle();
                organization = workExpModel.getOrganization();
                description = workExpModel.getDescription();
                startMonth = workExpModel.getStartMonth();
                startYear = workExpModel.getStartYear();
                endMonth = workExpModel.getEndMonth();
                endYear = workExpModel.getEndYear();
                address = workExpModel.getAddress();
                website = workExpModel.getWebsite();
                currentJobStatus = workExpModel.getIsCurrentJob();

                et_Job_Title.setText(jobTitle);
                et_Organization.setText(organization);
                et_Description.setText(description);
                tv_Start_Month.setText(startMonth);
                tv_Start_Year.setText(startYear);
                // A current job hides the end-date row and blanks its text. The checkbox listener
                // is registered before this point, so setChecked can notify it whenever the
                // checked state actually changes.
                if (currentJobStatus) {
                    layout_End_Month_Year.setVisibility(View.GONE);
                    chk_Work_Here.setChecked(true);
                    tv_End_Month.setText("");
                    tv_End_Year.setText("");
                } else {
                    layout_End_Month_Year.setVisibility(View.VISIBLE);
                    chk_Work_Here.setChecked(false);
                    tv_End_Month.setText(endMonth);
                    tv_End_Year.setText(endYear);
                }
                et_Address.setText(address);
                et_Website.setText(website);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        layout_Save.setOnClickListener(new SaveClickListener(this));
        layout_Cancel.setOnClickListener(new CancelClickListener(this));
        layout_Delete.setOnClickListener(new DeleteClickListener(this));

        return view;
    }


    /**
     * Runs on every return to the screen, so a purchase made elsewhere hides the banner container.
     * Nothing here shows it again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (AppPreferences.getInstance().isPurchased()) {
            if (frameLayout != null) {
                frameLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The listener runs after every layout pass of the tree and stays attached for the life of
        // the view.
        if (view != null && view.getViewTreeObserver() != null) {
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    Rect r = new Rect();
                    view.getWindowVisibleDisplayFrame(r);
                    int screenHeight = view.getRootView().getHeight();
                    // The keyboard height is the part of the root view below the visible frame.
                    // For example, a root height of 2000 with a visible bottom of 1200 gives 800.
                    int keypadHeight = screenHeight - r.bottom;

                    // 15% of the height is the cut-off. With a root of 2000, 800 exceeds 300 and
                    // hides the bar, while a visible bottom of 1950 gives 50 and shows it.
                    if (keypadHeight > screenHeight * 0.15) {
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

        // Ads load only when nothing is purchased, the banner container exists and a network is
        // available. onResume hides the container later if a purchase appears.
        if (!AppPreferences.getInstance().isPurchased() && frameLayout != null && ActivityUtil.isNetworkAvailable(activity)) {
            AdManager.getInstance().loadAdaptiveBanner(frameLayout, activity, false, AdManager.AdPosition.BOTH, null);
        }
    }

    /**
     * Checks only the job title and the four date fields, so text typed only in the organization,
     * description, address or website fields closes the screen without a prompt.
     */
    public void onBackClick() {
        jobTitle = et_Job_Title.getText().toString();
        startMonth = tv_Start_Month.getText().toString();
        startYear = tv_Start_Year.getText().toString();
        endMonth = tv_End_Month.getText().toString();
        endYear = tv_End_Year.getText().toString();

        // Prompts unless ActivityUtil.allEmpty reports all five values empty. If build returns
        // null, no dialog appears and the screen stays open.
        if (!ActivityUtil.allEmpty(jobTitle, startMonth, startYear, endMonth, endYear)) {

            ConfirmDialogBuilder confirmDialogBuilder = ConfirmDialogBuilder.create(getString(R.string.confirm), getString(R.string.confirm_message), getString(R.string.yes), getString(R.string.no));
            confirmDialogBuilder.listener = new DialogActionListener() {
                @Override
                public void onAction(DialogInterface dialogInterface, int action, Object data) {
                    // Yes runs saveWorkExp, which re-reads every field and leaves the screen open
                    // if validation fails. Any other button finishes without saving.
                    if (action == DialogInterface.BUTTON_POSITIVE) {
                        saveWorkExp(WorkExpEditFragment.this);
                    } else {
                        activity.finish();
                    }
                }
            };
            Dialog dialog = confirmDialogBuilder.build(activity);
            if (dialog != null) {
                dialog.show();
            }
        } else {
            activity.finish();
        }

    }

}
