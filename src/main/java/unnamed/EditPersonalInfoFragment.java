/*
 * Edits the personal-information section and returns it to the host activity: gender, marital
 * status, two dates, nationality, passport number and parent names. onCreate reads an existing
 * model under "json_obj" and a section name from the arguments. onCreateView binds the form, loads
 * the marital-status labels and copies stored values into the controls, and onViewCreated adds the
 * keyboard listener and, for users who have not purchased, the banner ad. saveResult reads every
 * control back into the model and returns it in a RESULT_OK intent with section id 12 and the
 * echoed section name, while onBackClick asks before leaving with entered text.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.resumebuilder.cvmaker.R;

public class EditPersonalInfoFragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = EditPersonalInfoFragment.class.getSimpleName();
    public Activity activity;
    public RadioButton rad_Male, rad_Female;
    public TextView tv_Birthday, tv_Expiration_Date;
    public EditText et_Nationality, et_Passport_No, et_Father_Name, et_Mother_Name;
    public Spinner spn_Marital_Status;
    public LinearLayout layout_Save, layout_Cancel, layout_Delete;
    public String maritalStatus, gender, birthday, nationality, passportNo, expirationDate, fatherName, motherName;
    /**
     * Null unless the arguments carried a model under "json_obj"; saveResult creates one in that
     * case.
     */
    public PersonalInfo personalInfoModel = null;
    /**
     * Taken from the arguments and passed back unchanged in the result intent; null when no
     * arguments arrived.
     */
    public String sectionName;
    private FrameLayout frameLayout;
    public RelativeLayout layout_bottom;
    /**
     * Both arrays come from the same marital-status resource; items only bounds the loops, while
     * names gives the label at each spinner position, so the loops index names by the length of
     * items.
     */
    public int[] items;
    public String[] names;

    @Override
    public void onResume() {
        super.onResume();
        // Hides the banner on every resume once the purchase flag is set, even if an ad loaded
        // earlier.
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
                view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        view.getWindowVisibleDisplayFrame(r);
                        int screenHeight = view.getRootView().getHeight();
                        int keypadHeight = screenHeight - r.bottom;
                        // Example: a root height of 1800 and a visible bottom of 1000 give a gap
                        // of 800, above 270, so the bottom bar hides; a gap of 40 shows it again.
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

        // The ad is requested only for users who have not purchased, with a non-null container and
        // an activity that ActivityUtil.isActivityValid accepts.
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
        // Cached before any view exists; the click handlers and dialog callbacks set results and
        // finish through it.
        activity = getActivity();
        this.setToolbarTitle(getResources().getString(R.string.edit) + " " + getResources().getString(R.string.personal_info));
        if (getArguments() != null) {
            personalInfoModel = (PersonalInfo) getArguments().getSerializable("json_obj");
            sectionName = getArguments().getString("SectionName");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.activity_edit_personal_info, container, false);
        spn_Marital_Status = root.findViewById(R.id.spn_Marital_Status);
        rad_Male = root.findViewById(R.id.rad_Male);
        rad_Female = root.findViewById(R.id.rad_Female);

        tv_Birthday = root.findViewById(R.id.tv_Birthday);

        et_Nationality = root.findViewById(R.id.et_Nationality);
        et_Passport_No = root.findViewById(R.id.et_Passport_No);
        tv_Expiration_Date = root.findViewById(R.id.tv_Expiration_Date);
        et_Father_Name = root.findViewById(R.id.et_Father_Name);
        et_Mother_Name = root.findViewById(R.id.et_Mother_Name);
        layout_Save = root.findViewById(R.id.layout_Save);
        layout_Cancel = root.findViewById(R.id.layout_Cancel);
        frameLayout = root.findViewById(R.id.bannerAdView);

        Resources res = getResources();
        items = res.getIntArray(R.array.marital_status_list);
        names = res.getStringArray(R.array.marital_status_list);

        layout_Save.setOnClickListener(this);
        layout_Cancel.setOnClickListener(this);

        layout_bottom = root.findViewById(R.id.layout_bottom);

        spn_Marital_Status.setOnTouchListener(new SpinnerTouchListener(this));

        tv_Birthday.setOnClickListener(new BirthdayClickListener(this));

        tv_Expiration_Date.setOnClickListener(new ExpirationDateClickListener(this));

        // Stored values are copied into the form; a null gender or marital status matches no
        // label.
        try {
            if (personalInfoModel != null) {
                gender = personalInfoModel.getGender();
                maritalStatus = personalInfoModel.getMaritalStatus();

                // A stored gender that is neither label keeps the layout's default button.
                if (res.getString(R.string.male).equals(gender)) {
                    rad_Male.setChecked(true);
                } else if (res.getString(R.string.female).equals(gender)) {
                    rad_Female.setChecked(true);
                }

                // Every matching label sets the selection, so with duplicate labels the last match
                // wins; an unmatched status leaves the spinner where the layout put it.
                for (int i = 0; i < items.length; i++) {
                    if (names[i].equals(maritalStatus)) {
                        spn_Marital_Status.setSelection(i);
                    }
                }

                tv_Birthday.setText(personalInfoModel.getBirthday());
                et_Nationality.setText(personalInfoModel.getNationality());
                et_Passport_No.setText(personalInfoModel.getPassportNo());
                tv_Expiration_Date.setText(personalInfoModel.getExpirationDate());
                et_Father_Name.setText(personalInfoModel.getFatherName());
                et_Mother_Name.setText(personalInfoModel.getMotherName());
            }
        } catch (Exception e) {
            // Any exception during the prefill is only logged; the view is still returned, with
            // the controls filled up to the failing step.
            e.printStackTrace();
        }

        return root;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_Save:
                saveResult();
                break;
            case R.id.layout_Cancel:
                activity.finish();
                break;
        }
    }

    /**
     * Copies every control into the model, creating the model when none came in, and returns it to
     * the activity; no field is checked, so it saves even when every field is empty.
     */
    public final void saveResult() {
        int position = spn_Marital_Status.getSelectedItemPosition();
        // Example: a selected position of 2 copies names[2]; a position outside the array, such as
        // -1 when nothing is selected, matches no index, so maritalStatus keeps its earlier value,
        // the stored one or null.
        for (int i = 0; i < items.length; i++) {
            if (position == i) {
                maritalStatus = names[i];
            }
        }

        // Only a checked Male button records the male label; every other state, including neither
        // button checked, records the female label.
        if (rad_Male.isChecked()) {
            gender = getResources().getString(R.string.male);
        } else {
            gender = getResources().getString(R.string.female);
        }

        birthday = tv_Birthday.getText().toString();
        nationality = et_Nationality.getText().toString();
        passportNo = et_Passport_No.getText().toString();
        expirationDate = tv_Expiration_Date.getText().toString();
        fatherName = et_Father_Name.getText().toString();
        motherName = et_Mother_Name.getText().toString();

        // This writes into the model passed in the arguments, or a new one when none came.
        if (personalInfoModel == null) {
            personalInfoModel = new PersonalInfo();
        }
        personalInfoModel.setBirthday(birthday);
        personalInfoModel.setNationality(nationality);
        personalInfoModel.setPassportNo(passportNo);
        personalInfoModel.setExpirationDate(expirationDate);
        personalInfoModel.setFatherName(fatherName);
        personalInfoModel.setMotherName(motherName);
        personalInfoModel.setMaritalStatus(maritalStatus);
        personalInfoModel.setGender(gender);

        PortfolioPayload payload = new PortfolioPayload();
        payload.setPersonalInformation(personalInfoModel);

        Intent intent = new Intent();
        intent.putExtra("SectionId", 12);
        intent.putExtra("SectionName", sectionName);
        intent.putExtra("MainJson", payload);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    /**
     * Reads the six text fields again; gender and marital status are not part of the emptiness
     * check, so a change to only those two leaves without asking.
     */
    public void onBackClick() {
        birthday = tv_Birthday.getText().toString();
        nationality = et_Nationality.getText().toString();
        passportNo = et_Passport_No.getText().toString();
        expirationDate = tv_Expiration_Date.getText().toString();
        fatherName = et_Father_Name.getText().toString();
        motherName = et_Mother_Name.getText().toString();

        // When ActivityUtil.allEmpty accepts all six values the activity closes at once; otherwise
        // a yes/no dialog asks whether to save first.
        if (ActivityUtil.allEmpty(birthday, nationality, passportNo, expirationDate, fatherName, motherName)) {
            activity.finish();
        } else {
            //create confirm dialog via builder
            ConfirmDialogBuilder builder = ConfirmDialogBuilder.create(getString(R.string.confirm),
                    getString(R.string
                            .confirm_message), getString(R.string.yes),
                    getString(R.string
                            .no));
            builder.listener = new DialogActionListener() {
                @Override
                public void onAction(DialogInterface dialog, int action, Object object) {
                    // Yes runs the full save and returns a result; any other action closes without
                    // one.
                    if (action == DialogInterface.BUTTON_POSITIVE) {
                        saveResult();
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
