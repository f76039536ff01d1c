package com.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.karumi.dexter.Dexter;
import com.resumebuilder.cvmaker.R;
import com.ui.activity.BaseFragmentActivity;
import com.ui.activity.new_activity.MainEditorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;

import javax.imageio.ImageIO;

import unnamed.AppPreferences;
import unnamed.BasicEditorFragment;
import unnamed.CareerHighlight;
import unnamed.LanguageModel;
import unnamed.PersonalInfo;
import unnamed.PortfolioModel;
import unnamed.PortfolioPayload;
import unnamed.ProfileModel;
import unnamed.WorkExperience;

/** The section editors, each opened in BaseFragmentActivity under its router number. */
@RunWith(RobolectricTestRunner.class)
public class SectionEditorsTest extends BackendTestBase {
    /**
     * The activity opened last. view, click, section and resultInt all read from it, and each open
     * replaces it.
     */
    private Activity activity;

    /** Forgets a permission request an earlier test left pending (its DexterActivity never runs here): Dexter ignores new ones. */
    @Before
    public void freshDexter() throws Exception {
        // The field is looked up by name. If Dexter's private field is renamed, this throws
        // NoSuchFieldException and every test fails.
        Field instance = Dexter.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * The bundle values are distinct so each can be traced in the result. ItemPosition 2 returns
     * as UpdatePosition or DeletePosition, GradientPosition 5 and Task 1 return unchanged, and
     * SectionName returns as typed.
     */
    private Activity open(int number, Serializable model) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("json_obj", model);
        bundle.putString("SectionName", "My section");
        bundle.putInt("Task", 1);
        bundle.putInt("ItemPosition", 2);
        bundle.putInt("GradientPosition", 5);
        // EXTRA_FRAGMENT_SIGNUP picks the editor. These tests use 7 for language, 10 for profile,
        // 12 for personal information, 13 for work experience, 14 for portfolio, 16 for career
        // highlight and 17 for a custom section.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseFragmentActivity.class)
                .putExtra("EXTRA_FRAGMENT_SIGNUP", number).putExtra("bundle", bundle);
        activity = Robolectric.buildActivity(BaseFragmentActivity.class, intent).setup().get();
        return activity;
    }

    private TextView view(int id) {
        return activity.findViewById(id);
    }

    private void type(int id, String text) {
        view(id).setText(text);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void pickDate(int id, int year, int month, int day) {
        click(id);
        // Assumes the click just opened the date picker. Any other dialog fails this cast.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based: 4 is May, so 1990, 4, 17 saves as "17 May 1990", and 2 is
        // March, saved as "Mar".
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void answer(int button) {
        // The cast expects the androidx AlertDialog. A platform dialog here would fail it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The section the editor returned under MainJson, as the resume JSON holds it. */
    private JsonObject section(String key) {
        // The whole resume payload comes back, so the section is picked out by its JSON key.
        Serializable payload = shadowOf(activity).getResultIntent().getSerializableExtra("MainJson");
        JsonObject json = new Gson().toJsonTree(payload).getAsJsonObject();
        // Sections held as arrays yield their first entry. The others yield the object itself.
        return json.get(key).isJsonArray() ? json.getAsJsonArray(key).get(0).getAsJsonObject() : json.getAsJsonObject(key);
    }

    private int resultInt(String key) {
        // -1 marks a missing extra, so an absent SectionId cannot pass a check for 0.
        return shadowOf(activity).getResultIntent().getIntExtra(key, -1);
    }

    /** Picks a real PNG through the system picker the editor started and returns its bytes. */
    private byte[] pickPhoto(int imageId) throws Exception {
        // Permissions are granted before the click so the picker starts at once. Both the newer
        // media permission and the older storage ones are granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        click(imageId);
        // Peek leaves the intent queued. receiveResult needs this same intent to find its request
        // code.
        Intent pick = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo.png");
        // A real 8×8 PNG, so decoding it succeeds.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", photo);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        shadowOf(Looper.getMainLooper()).idle();
        // These bytes are later compared with what the returned URL serves, so the upload must be
        // byte-for-byte.
        return Files.readAllBytes(photo.toPath());
    }

    private static byte[] download(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** The picked photo is uploaded to the backend (a session is made first), then the profile returns. */
    @Test
    public void profileUploadsThePickedPhotoAndReturnsTheProfile() throws Exception {
        // An empty session token means the save must obtain a session before it can upload.
        AppPreferences.getInstance().setSessionToken("");
        open(10, new ProfileModel());
        byte[] photo = pickPhoto(R.id.img_Profile);
        type(R.id.et_Name, "Ada Lovelace");
        type(R.id.et_Email, "ada@example.com");
        type(R.id.et_Phone, "555 0100");
        click(R.id.layout_Save);
        // The upload finishes in the background, so wait for the editor to finish.
        await(() -> activity.isFinishing());

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The profile returns SectionId 0, not its router number 10.
        assertEquals(0, resultInt("SectionId"));
        JsonObject profile = section("profile");
        assertEquals("Ada Lovelace", profile.get("full_name").getAsString());
        assertEquals("555 0100", profile.get("phone").getAsString());
        assertArrayEquals(photo, download(profile.get("profile_url").getAsString()));

        // A save without a new photo keeps the stored URL and uploads nothing.
        AppPreferences.getInstance().setSessionToken("token");
        ProfileModel stored = new ProfileModel();
        stored.setProfileUrl(profile.get("profile_url").getAsString());
        stored.setFullName("Ada");
        stored.setEmail("ada@example.com");
        open(10, stored);
        // The save must show no toast at all: the count before and after has to match.
        int toasts = ShadowToast.shownToastCount();
        click(R.id.layout_Save);
        await(() -> activity.isFinishing());
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals(stored.getProfileUrl(), section("profile").get("profile_url").getAsString());
    }

    /** Radio, spinner, date picker and text fields come back as personal information (section 12). */
    @Test
    public void personalInfoReturnsWhatWasPickedAndTyped() {
        PersonalInfo info = new PersonalInfo();
        info.setGender("Male");
        info.setMaritalStatus("Married");
        open(12, info);
        // "Married" loads at spinner position 1, and position 2 saves as "Divorced".
        assertEquals(1, ((Spinner) activity.findViewById(R.id.spn_Marital_Status)).getSelectedItemPosition());
        click(R.id.rad_Female);
        ((Spinner) activity.findViewById(R.id.spn_Marital_Status)).setSelection(2);
        pickDate(R.id.tv_Birthday, 1990, 4, 17);
        type(R.id.et_Nationality, "Irish");
        type(R.id.et_Mother_Name, "Anne");
        click(R.id.layout_Save);

        assertEquals(12, resultInt("SectionId"));
        assertEquals("My section", shadowOf(activity).getResultIntent().getStringExtra("SectionName"));
        JsonObject json = section("personal_information");
        assertEquals("Female", json.get("gender").getAsString());
        assertEquals("Divorced", json.get("marital_status").getAsString());
        assertEquals("17 May 1990", json.get("birthday").getAsString());
        assertEquals("Irish", json.get("nationality").getAsString());
        assertEquals("Anne", json.get("mother_name").getAsString());

        // No gender or marital status stored: the other fields still load and are saved as they were.
        info = new PersonalInfo();
        info.setBirthday("1 Jan 1980");
        info.setNationality("Irish");
        open(12, info);
        assertEquals("Irish", view(R.id.et_Nationality).getText().toString());
        click(R.id.layout_Save);
        assertEquals("1 Jan 1980", section("personal_information").get("birthday").getAsString());

        // An empty gender, as the server's resumes hold it, does not turn into Female.
        info = new PersonalInfo();
        info.setGender("");
        open(12, info);
        assertFalse(((android.widget.RadioButton) activity.findViewById(R.id.rad_Female)).isChecked());
    }

    /** Months and years come from the pickers; a current job hides and empties its end date. */
    @Test
    public void workExperienceReturnsTheEntryWithItsPositions() {
        open(13, new WorkExperience());
        type(R.id.et_Job_Title, "Engineer");
        type(R.id.et_Organization, "Analytical Co");
        pickDate(R.id.tv_Start_Month, 2015, 2, 1);
        // Start month and start year each come from their own picker, both fed March 2015.
        pickDate(R.id.tv_Start_Year, 2015, 2, 1);
        // The end month is picked before the box is ticked, so ticking it must clear the value,
        // leaving end_month as "".
        pickDate(R.id.tv_End_Month, 2018, 6, 1);
        click(R.id.chk_Work_Here);
        assertEquals(View.GONE, activity.findViewById(R.id.layout_End_Month_Year).getVisibility());
        click(R.id.layout_Save);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(3, resultInt("SectionId"));
        // UpdatePosition is the bundle's ItemPosition of 2.
        assertEquals(2, resultInt("UpdatePosition"));
        assertEquals(1, resultInt("Task"));
        JsonObject job = section("work_experience");
        assertEquals("Engineer", job.get("job_title").getAsString());
        assertEquals("Mar", job.get("start_month").getAsString());
        assertEquals("2015", job.get("start_year").getAsString());
        assertEquals("", job.get("end_month").getAsString());
        assertTrue(job.get("is_current_job").getAsBoolean());

        // Without a stored entry a past job with both dates is saved as a new one.
        open(13, null);
        type(R.id.et_Job_Title, "Analyst");
        pickDate(R.id.tv_Start_Month, 2015, 2, 1);
        pickDate(R.id.tv_Start_Year, 2015, 2, 1);
        pickDate(R.id.tv_End_Month, 2018, 6, 1);
        pickDate(R.id.tv_End_Year, 2018, 6, 1);
        click(R.id.layout_Save);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("Analyst", section("work_experience").get("job_title").getAsString());
        assertEquals("2018", section("work_experience").get("end_year").getAsString());
    }

    /** The picked image is uploaded once and the item returns with the uploaded image's path. */
    @Test
    public void portfolioUploadsThePickedImage() throws Exception {
        AppPreferences.getInstance().setSessionToken("");
        open(14, new PortfolioModel());
        byte[] image = pickPhoto(R.id.img_Portfolio);
        type(R.id.et_Title, "Difference engine");
        type(R.id.et_Description, "Notes");
        click(R.id.layout_Save);
        await(() -> activity.isFinishing());

        // Portfolio returns SectionId 4, not its router number 14.
        assertEquals(4, resultInt("SectionId"));
        JsonObject item = section("portfolio");
        assertEquals("Difference engine", item.get("title").getAsString());
        assertArrayEquals(image, download(item.get("image").getAsString()));

        // A stored image that cannot load gives way to the placeholder, and a save keeps it without an upload.
        AppPreferences.getInstance().setSessionToken("token");
        PortfolioModel stored = new PortfolioModel();
        stored.setTitle("Engine");
        // A path to a file that does not exist.
        stored.setImage(new File(RuntimeEnvironment.getApplication().getFilesDir(), "gone.png").getPath());
        open(14, stored);
        // Waits until the load attempt ends before checking that the placeholder is visible.
        await(() -> activity.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.img_Portfolio).getVisibility());
        int toasts = ShadowToast.shownToastCount();
        click(R.id.layout_Save);
        await(() -> activity.isFinishing());
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals(stored.getImage(), section("portfolio").get("image").getAsString());

        // A failed pick shows its message long enough to be read.
        freshDexter();
        open(14, new PortfolioModel());
        click(R.id.img_Portfolio);
        // RESULT_OK with no data URI counts as a failed pick.
        shadowOf(activity).receiveResult(shadowOf(activity).peekNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        // Advances the looper's clock 1000 ms. The message must still be in the view tree
        // afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertNotNull(findText(activity.getWindow().getDecorView(), "No image was picked"));
    }

    /**
     * Depth-first search of the view tree for a TextView whose text equals the given text. Returns
     * null if none matches. contentEquals also matches styled text.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = findText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The language editor answers with result code 100. */
    @Test
    public void languageReturnsWithResultCode100() {
        LanguageModel language = new LanguageModel();
        language.setLevel("Fluent");
        open(7, language);
        // "Fluent" loads at spinner position 3.
        assertEquals(3, ((Spinner) activity.findViewById(R.id.spn_Language_Level)).getSelectedItemPosition());
        type(R.id.et_Name, "French");
        click(R.id.layout_Save);

        // The language editor uses 100, not RESULT_OK.
        assertEquals(100, shadowOf(activity).getResultCode());
        assertEquals(7, resultInt("SectionId"));
        assertEquals("French", section("languages").get("name").getAsString());
        assertEquals("Fluent", section("languages").get("level").getAsString());
    }

    /** A resume without a career highlight gets one; a custom section returns its title. */
    @Test
    public void careerHighlightAndCustomSectionReturnTheirText() {
        open(16, null);
        type(R.id.et_Description, "Led the team");
        click(R.id.layout_Save);
        assertEquals(16, resultInt("SectionId"));
        assertEquals("Led the team", section("career_highlight").get("description").getAsString());

        open(17, new unnamed.CustomSectionModel());
        type(R.id.et_Title, "Awards");
        type(R.id.et_Description, "Medal");
        click(R.id.layout_Save);
        assertEquals(17, resultInt("SectionId"));
        assertEquals("Awards", section("custom_section").get("title").getAsString());

        // Personal info, portfolio and profile opened without a model save a new one too.
        open(12, null);
        type(R.id.et_Nationality, "Irish");
        click(R.id.layout_Save);
        assertEquals("Irish", section("personal_information").get("nationality").getAsString());
        open(14, null);
        type(R.id.et_Title, "Engine");
        click(R.id.layout_Save);
        assertEquals("Engine", section("portfolio").get("title").getAsString());
        // A non-empty token, as in the profile save above that kept its stored photo.
        AppPreferences.getInstance().setSessionToken("token");
        open(10, null);
        type(R.id.et_Name, "Ada");
        type(R.id.et_Email, "ada@example.com");
        click(R.id.layout_Save);
        assertEquals("Ada", section("profile").get("full_name").getAsString());
    }

    /** An empty required field or a bad e-mail keeps the editor open with its own message. */
    @Test
    public void emptyRequiredFieldsAndBadEmailAreRefused() {
        open(10, new ProfileModel());
        type(R.id.et_Email, "ada@example.com");
        click(R.id.layout_Save);
        // Each failed check puts its own message on its own field.
        assertEquals(activity.getString(R.string.msg_empty_full_name), view(R.id.et_Name).getError().toString());
        type(R.id.et_Name, "Ada");
        // An address with no dot after the @ is refused.
        type(R.id.et_Email, "ada@example");
        click(R.id.layout_Save);
        assertEquals(activity.getString(R.string.msg_invalid_email), view(R.id.et_Email).getError().toString());
        assertFalse(activity.isFinishing());

        open(13, new WorkExperience());
        type(R.id.et_Job_Title, "Engineer");
        click(R.id.layout_Save);
        assertEquals(activity.getString(R.string.msg_empty_start_month), view(R.id.tv_Start_Month).getError().toString());
        assertFalse(activity.isFinishing());
        pickDate(R.id.tv_Start_Month, 2015, 2, 1);
        // Picking a month clears the error that the failed save set.
        assertNull(view(R.id.tv_Start_Month).getError());

        open(16, new CareerHighlight());
        click(R.id.layout_Save);
        assertEquals(activity.getString(R.string.msg_empty_description), view(R.id.et_Description).getError().toString());
        assertFalse(activity.isFinishing());
    }

    /** Delete asks first; yes returns the item's position under the section id with an empty payload. */
    @Test
    public void deleteAsksAndReturnsTheDeletedPosition() {
        open(17, new unnamed.CustomSectionModel());
        click(R.id.layout_Delete);
        // No keeps the editor open and returns nothing.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        click(R.id.layout_Delete);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(17, resultInt("SectionId"));
        assertEquals(2, resultInt("DeletePosition"));
        assertEquals(5, resultInt("GradientPosition"));
        // The payload comes back without a custom_section key at all.
        assertNull(new Gson().toJsonTree(shadowOf(activity).getResultIntent().getSerializableExtra("MainJson"))
                .getAsJsonObject().get("custom_section"));

        // Delete on a new item, from the Basic tab's Add, leaves the section as it was.
        Bundle bundle = new Bundle();
        // A resume holding one custom section, "Awards".
        bundle.putSerializable("json_obj", new Gson().fromJson("{\"sections\":[{\"section_name\":\"Custom Section\"}],"
                + "\"custom_section\":[{\"title\":\"Awards\"}]}", PortfolioPayload.class));
        MainEditorActivity editor = Robolectric.buildActivity(MainEditorActivity.class, new Intent().putExtra("bundle", bundle))
                .setup().get();
        // Tab 0 is the Basic tab.
        BasicEditorFragment basicTab = (BasicEditorFragment) editor.adapter.getFragment(0);
        basicTab.getView().findViewById(R.id.btnAdd).performClick();
        Intent add = shadowOf(editor).getNextStartedActivity();
        activity = Robolectric.buildActivity(BaseFragmentActivity.class, add).setup().get();
        click(R.id.layout_Delete);
        answer(DialogInterface.BUTTON_POSITIVE);
        // The delete result is sent back to the editor as the answer to its own Add intent. The
        // one stored section must survive.
        shadowOf(editor).receiveResult(add, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        assertEquals(1, basicTab.resume.getCustomSection().size());
        assertEquals("Awards", basicTab.resume.getCustomSection().get(0).getTitle());
    }

    /** Back on a typed form asks to save: yes saves, no leaves without a result; an empty form just closes. */
    @Test
    public void backAsksToSaveTypedInput() {
        open(7, new LanguageModel());
        // An untouched form closes on back with no dialog.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        open(7, new LanguageModel());
        type(R.id.et_Name, "German");
        activity.onBackPressed();
        // Idling lets the dialog show before answer looks it up.
        shadowOf(Looper.getMainLooper()).idle();
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
        // No result intent: leaving without saving returns nothing.
        assertNull(shadowOf(activity).getResultIntent());

        open(7, new LanguageModel());
        type(R.id.et_Name, "German");
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(100, shadowOf(activity).getResultCode());
        assertEquals("German", section("languages").get("name").getAsString());
    }

    /**
     * Checks for null first, so a missing download fails with a plain assertion.
     */
    private static void assertArrayEquals(byte[] expected, byte[] actual) {
        assertNotNull(actual);
        org.junit.Assert.assertArrayEquals(expected, actual);
    }
}
