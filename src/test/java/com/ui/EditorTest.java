package com.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.resumebuilder.cvmaker.R;
import com.ui.activity.BaseFragmentActivity;
import com.ui.activity.EditActivity;
import com.ui.activity.new_activity.MainEditorActivity;
import com.ui.backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import unnamed.ApiConstants;
import unnamed.AppPreferences;
import unnamed.PortfolioPayload;

@RunWith(RobolectricTestRunner.class)
public class EditorTest extends BackendTestBase {
    /**
     * The section titles in the order the Basic tab lists them; the tests also use an index in
     * this list as the child index in sectionList.
     */
    private static final List<String> SECTIONS = List.of("Profile", "Personal Information", "Work Experience", "Portfolio",
            "Languages", "Career Highlight", "Custom Section");

    /** The texts of the views under root with the given id (0: every TextView), in layout order. */
    private static List<String> texts(View root, int id) {
        List<String> texts = new ArrayList<>();
        // An id of 0 matches every TextView, whatever its id.
        if (root instanceof TextView && (id == 0 || root.getId() == id)) {
            texts.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return texts;
    }

    private static View basicTab(MainEditorActivity editor) {
        // Fragment 0 of the pager is the Basic tab; the preview is fragment 1.
        return editor.adapter.getFragment(0).getView();
    }

    /** A copy of a started intent, parcelled as Android hands it to the new activity. */
    private static Intent parcelled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        // The round trip through a Parcel makes extras that would not survive parcelling fail
        // here, as they would on a device.
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return Intent.CREATOR.createFromParcel(parcel);
    }

    /** Taps Edit and starts the editor with what EditActivity sent. */
    private static MainEditorActivity edit(EditActivity activity) {
        activity.findViewById(R.id.btnEdit).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainEditorActivity.class.getName(), next.getComponent().getClassName());
        // EditActivity finishes itself once it has started the editor.
        assertTrue(activity.isFinishing());
        return Robolectric.buildActivity(MainEditorActivity.class, parcelled(next)).setup().get();
    }

    /** A design saved earlier (row 7) with the JSON of template 101, reopened as My Designs does. */
    private static MainEditorActivity reopenSavedDesign() throws Exception {
        // The JSON of the first template in the backend's data file stands in for a design that
        // was saved earlier.
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(BackendServer.DATA_FILE)), "UTF-8"))
                .getAsJsonObject();
        String json = data.getAsJsonArray("templates").get(0).getAsJsonObject().get("card").toString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class)
                .putExtra("re_edit_id", 7).putExtra("json_obj", json).putExtra("type", 0).putExtra("sample_img", "design.pdf");
        EditActivity activity = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        // No request: the card is ready as soon as the screen is.
        assertTrue(activity.editButton.isEnabled());
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        return edit(activity);
    }

    @Test
    public void templateFetchedByJsonIdOpensInTheEditorWithItsSections() throws Exception {
        // No session yet: one is created, then the card is fetched. The stand-in renders the sample once first (its
        // first render loads the PDF fonts, longer than Glide's read timeout).
        String sample = ApiConstants.BASE_URL + "sample/101.png";
        // The sample is fetched once before the screen opens, so that the slow first render is not
        // hit by Glide's timeout.
        new URL(sample).openStream().close();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class)
                .putExtra("json_id", 101).putExtra("type", 1).putExtra("sample_img", sample);
        EditActivity activity = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        await(() -> activity.editButton.isEnabled());
        assertEquals(View.GONE, activity.disableView.getVisibility());
        assertEquals(View.GONE, activity.retryLayout.getVisibility());
        // A session token was created and stored before the card was fetched.
        assertFalse(AppPreferences.getInstance().getSessionToken().isEmpty());
        // The template's sample image from the backend shows in place of the placeholder.
        await(() -> activity.frontCardImage.getDrawable() instanceof BitmapDrawable);
        assertTrue(activity.frontCardImage.getDrawable() instanceof BitmapDrawable);

        MainEditorActivity editor = edit(activity);
        assertEquals(SECTIONS, texts(basicTab(editor), R.id.txtSectionName));
        assertTrue(texts(basicTab(editor), 0).contains("Alex Morgan\nProject Manager\nalex.morgan@mail.test\n+1 555 0100\n12 Market Street, Springfield"));
    }

    @Test
    public void failedLoadOffersRetryAndAStaleTokenIsReplacedAndRetried() throws Exception {
        // With the backend down, both the session request and the card request fail.
        BackendServer.stop();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class).putExtra("json_id", 201);
        // Offline with no session yet: the failed session request offers Retry too.
        EditActivity noSession = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        await(() -> noSession.retryLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, noSession.progressBar.getVisibility());
        // A stored token makes the next screen skip creating a session and go straight to the card
        // request.
        AppPreferences.getInstance().setSessionToken("stale-token");
        EditActivity activity = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        await(() -> activity.retryLayout.getVisibility() == View.VISIBLE);
        // The disable view stays over the card for as long as it has not loaded.
        assertEquals(View.VISIBLE, activity.disableView.getVisibility());

        // Back online: Retry sends the stale token, the 401 answer carries a new one, which is kept and retried with.
        BackendServer.start();
        activity.findViewById(R.id.btnReTry).performClick();
        // Retry sends the stale token; loading ends only after the new token from the 401 answer
        // is stored and the request is sent again.
        await(() -> activity.cardData != null);
        assertNotEquals("stale-token", AppPreferences.getInstance().getSessionToken());
        assertEquals(View.GONE, activity.disableView.getVisibility());
        assertFalse(activity.cardData.getSections().isEmpty());

        // A template the server no longer has (answered with its own code) offers Retry as well.
        EditActivity gone = Robolectric.buildActivity(EditActivity.class, new Intent(intent).putExtra("json_id", 999)).setup().get();
        await(() -> gone.retryLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, gone.progressBar.getVisibility());
    }

    @Test
    public void savedDesignReopensWithoutAFetch() throws Exception {
        // The backend is stopped, so a reopen that tried to fetch anything would fail.
        BackendServer.stop();
        MainEditorActivity editor = reopenSavedDesign();
        assertEquals(7, editor.editId);
        assertEquals(SECTIONS, texts(basicTab(editor), R.id.txtSectionName));
    }

    /** Runs the section editor that the Basic tab started, fills it in, saves, and hands its result back. */
    private static void saveInEditor(MainEditorActivity editor, Consumer<Activity> fill) {
        Intent started = shadowOf(editor).getNextStartedActivity();
        // The started intent is parcelled first, as on a device.
        BaseFragmentActivity host = Robolectric.buildActivity(BaseFragmentActivity.class, parcelled(started)).setup().get();
        fill.accept(host);
        host.findViewById(R.id.layout_Save).performClick();
        assertTrue(host.isFinishing());
        // The host's result code and data go back to the editor as the answer to the intent it
        // started.
        shadowOf(editor).receiveResult(started, shadowOf(host).getResultCode(), shadowOf(host).getResultIntent());
    }

    @Test
    public void sectionEditorResultsChangeTheBasicTab() throws Exception {
        MainEditorActivity editor = reopenSavedDesign();
        // A tap on the first language opens its editor on that entry; that editor answers with result code 100.
        ArrayList<View> rows = new ArrayList<>();
        basicTab(editor).findViewsWithText(rows, "English\nNative", View.FIND_VIEWS_WITH_TEXT);
        // The first matching view is the first language row.
        rows.get(0).performClick();
        saveInEditor(editor, host -> ((TextView) host.findViewById(R.id.et_Name)).setText("German"));
        // Add opens the custom section editor on a new entry.
        ViewGroup sections = basicTab(editor).findViewById(R.id.sectionList);
        // The Add button of the custom section, found by its index in SECTIONS.
        sections.getChildAt(SECTIONS.indexOf("Custom Section")).findViewById(R.id.btnAdd).performClick();
        saveInEditor(editor, host -> {
            ((TextView) host.findViewById(R.id.et_Title)).setText("Awards");
            ((TextView) host.findViewById(R.id.et_Description)).setText("Best PM 2021");
        });
        // The only work experience opened and deleted, as the editor's confirmation returns it.
        sections = basicTab(editor).findViewById(R.id.sectionList);
        ((ViewGroup) sections.getChildAt(SECTIONS.indexOf("Work Experience")).findViewById(R.id.layItems)).getChildAt(0).performClick();
        // This result imitates the editor's delete confirmation for the work experience at
        // position 0.
        Intent delete = new Intent().putExtra("SectionId", 3).putExtra("MainJson", new PortfolioPayload())
                .putExtra("DeletePosition", 0).putExtra("GradientPosition", 2);
        // Answered against the intent the row tap started.
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(), Activity.RESULT_OK, delete);

        List<String> shown = texts(basicTab(editor), 0);
        assertTrue(shown.containsAll(List.of("German\nNative", "Spanish\nIntermediate", "Certifications\nPMP, 2020",
                "Awards\nBest PM 2021")));
        assertFalse(shown.contains("English\nNative"));
        // The deleted work experience, with its employer, no longer appears anywhere on the tab.
        assertFalse(String.join("|", shown).contains("Northwind Traders"));
        // The edited resume is also stored in the saved_json preference, including the new custom
        // section.
        assertTrue(AppPreferences.getInstance().preferences.getString("saved_json", "").contains("\"Awards\""));
    }

    @Test
    public void previewButtonsStartThePdfAndImageExportWithTheResume() throws Exception {
        // A buyer's resume goes to the export without the watermark.
        AppPreferences.getInstance().setPurchased(true);
        MainEditorActivity editor = reopenSavedDesign();
        editor.tabLayout.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        View preview = editor.adapter.getFragment(1).getView();
        assertTrue(((TextView) preview.findViewById(R.id.txtResume)).getText().toString().contains("Alex Morgan"));

        // The export type follows the button order: 0 for the PDF, 1 for the image.
        int type = 0;
        for (int button : new int[]{R.id.btnPdf, R.id.btnImage}) {
            preview.findViewById(button).performClick();
            Intent started = shadowOf(editor).getNextStartedActivity();
            assertEquals(BaseFragmentActivity.class.getName(), started.getComponent().getClassName());
            // Both buttons open the same export host, with router number 19.
            assertEquals(19, started.getIntExtra("EXTRA_FRAGMENT_SIGNUP", 0));
            Bundle args = started.getBundleExtra("bundle");
            assertEquals(type++, args.getInt("type"));
            assertEquals(7, args.getInt("Id"));
            JsonObject json = JsonParser.parseString(args.getString("json_data")).getAsJsonObject();
            assertEquals("Alex Morgan", json.getAsJsonObject("profile").get("full_name").getAsString());
            // All seven sections in SECTIONS reach the export.
            assertEquals(7, json.getAsJsonArray("sections").size());
            assertEquals(1, json.get("is_remove_watermark").getAsInt());
        }
    }
}
