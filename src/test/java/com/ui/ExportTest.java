package com.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.core.database.providers.BusinessCardContentProvider;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.gson.Gson;
import com.resumebuilder.cvmaker.R;
import com.sun.net.httpserver.HttpServer;
import com.ui.activity.BaseFragmentActivity;
import com.ui.activity.FullScreenActivity;
import com.ui.activity.ShareImgActivity;
import com.ui.backend.BackendServer;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.StorageVolumeBuilder;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageInputStream;

import unnamed.ApiConstants;
import unnamed.AppPreferences;
import unnamed.PathUtils;
import unnamed.PortfolioPayload;
import unnamed.ProfileModel;

/** Export of the typed resume, then share / delete / view, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ExportTest extends BackendTestBase {
    private static final String NAME = "Ada Lovelace";

    /**
     * A minimal payload with only a profile name and email, serialized with Gson; the name is the
     * text later checks look for in the rendered PDF and PNG.
     */
    private static String resumeJson() {
        ProfileModel profile = new ProfileModel();
        profile.setFullName(NAME);
        profile.setEmail("ada@example.com");
        PortfolioPayload payload = new PortfolioPayload();
        payload.setProfile(profile);
        return new Gson().toJson(payload);
    }

    /** The export screen as the Preview tab opens it: router 19 with json_data, type and the re-edit id. */
    private static BaseFragmentActivity openExport(String json, int type) {
        Bundle args = new Bundle();
        args.putString("json_data", json);
        args.putInt("type", type);
        // The re-edit id is -1 for every export these tests open.
        args.putInt("Id", -1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseFragmentActivity.class)
                .putExtra("EXTRA_FRAGMENT_SIGNUP", 19).putExtra("bundle", args);
        // setup() takes the activity through create, start and resume before returning, so the
        // screen has already begun its work.
        return Robolectric.buildActivity(BaseFragmentActivity.class, intent).setup().get();
    }

    /** Taps Save once the file is in, and opens the share screen it starts. */
    private static ShareImgActivity save(BaseFragmentActivity export) throws InterruptedException {
        View save = export.findViewById(R.id.layout_Save);
        // Waits on Save's enabled state rather than a fixed delay, because the render round trip
        // to the backend takes an unknown time; clicking earlier may leave no started intent to
        // read.
        await(save::isEnabled);
        save.performClick();
        // getNextStartedActivity removes the intent from the shadow's queue, so later calls in a
        // test see only activities started after this one.
        Intent intent = shadowOf(export).getNextStartedActivity();
        assertEquals(ShareImgActivity.class.getName(), intent.getComponent().getClassName());
        // The share screen is built from the intent Save started, so its img_path and type extras
        // are exactly what the export screen sent.
        return Robolectric.buildActivity(ShareImgActivity.class, intent).setup().get();
    }

    private static String snackbarText(Activity activity) throws InterruptedException {
        // The Material snackbar text view exists only once the snackbar is shown, which happens
        // after the backend answers.
        await(() -> activity.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        return ((TextView) activity.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString();
    }

    @Test
    public void pdfIsRenderedSavedSharedViewedAndDeleted() throws Exception {
        // A token the backend never issued: its 401 answer carries a new one, which the screen keeps and retries with.
        AppPreferences.getInstance().setSessionToken("stale-token");
        // Shared storage: a mounted primary volume; the MediaStore entry Save creates (the first one, id 1) is captured.
        Application app = RuntimeEnvironment.getApplication();
        // A mounted primary volume on the shadow StorageManager makes shared storage available
        // during Save.
        shadowOf(app.getSystemService(StorageManager.class)).addStorageVolume(new StorageVolumeBuilder("primary",
                Environment.getExternalStorageDirectory(), "Shared", Process.myUserHandle(), Environment.MEDIA_MOUNTED)
                .setIsPrimary(true).build());
        ByteArrayOutputStream sharedCopy = new ByteArrayOutputStream();
        // Whatever is written to this Uri is collected in sharedCopy, and compared byte for byte
        // with the app's own file further down.
        shadowOf(app.getContentResolver()).registerOutputStream(Uri.parse("content://media/external_primary/file/1"), sharedCopy);

        String json = resumeJson();
        BaseFragmentActivity export = openExport(json, 0);
        ShareImgActivity share = save(export);

        // The PDF holds the typed data.
        String path = share.getIntent().getStringExtra("img_path");
        // The type extra arrives as the String "0", although openExport passes type as an int.
        assertEquals("0", share.getIntent().getStringExtra("type"));
        // Reading the file at img_path with PDFBox shows the rendered PDF contains the typed name.
        try (PDDocument pdf = PDDocument.load(new File(path))) {
            assertTrue(new PDFTextStripper().getText(pdf).contains(NAME));
        }
        assertEquals(1, ((PDFView) export.findViewById(R.id.pdfView)).getPageCount());

        // Saved as a copy in shared storage, and as a row of the saved designs.
        ContentValues entry = null;
        // Keeps the last insert against the MediaStore authority and skips inserts to other
        // authorities; if none matches, entry stays null and the next assert throws
        // NullPointerException.
        for (ShadowContentResolver.InsertStatement insert : shadowOf(app.getContentResolver()).getInsertStatements()) {
            if (insert.getUri().getAuthority().equals(MediaStore.AUTHORITY)) {
                entry = insert.getContentValues();
            }
        }
        assertEquals("Documents/ResumeMaker/PDF", entry.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        assertArrayEquals(Files.readAllBytes(new File(path).toPath()), sharedCopy.toByteArray());
        // The query has no selection, so the test depends on the saved design being the first row
        // of a database that starts empty in each test.
        try (Cursor row = export.getContentResolver().query(BusinessCardContentProvider.CONTENT_URI,
                new String[]{"json_data", "type", "url"}, null, null, null)) {
            assertTrue(row.moveToFirst());
            assertEquals(json, row.getString(0));
            assertEquals(0, row.getInt(1));
            // The url column holds only the file name, e.g. "x.pdf" for the path ".../x.pdf".
            assertEquals(new File(path).getName(), row.getString(2));
        }

        // Share sends the file through a send intent.
        share.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        // Share starts a chooser; the ACTION_SEND intent is carried inside it as EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(new File(path)), send.getParcelableExtra(Intent.EXTRA_STREAM));
        // Email and Messenger send it to their app.
        share.findViewById(R.id.btnEmail).performClick();
        // Email and Messenger each start an intent with an explicit package; these two asserts
        // read them in the order clicked.
        assertEquals("com.google.android.gm", shadowOf(share).getNextStartedActivity().getPackage());
        share.findViewById(R.id.btnMessenger).performClick();
        assertEquals("com.facebook.orca", shadowOf(share).getNextStartedActivity().getPackage());

        // Tapping the preview opens the PDF viewer (router 18), which loads the file.
        share.findViewById(R.id.imageViewTest).performClick();
        Intent view = shadowOf(share).getNextStartedActivity();
        assertEquals(18, view.getIntExtra("EXTRA_FRAGMENT_SIGNUP", 0));
        BaseFragmentActivity viewer = Robolectric.buildActivity(BaseFragmentActivity.class, view).setup().get();
        PDFView pdfView = viewer.findViewById(R.id.pdfView);
        // The viewer loads the PDF asynchronously, so the page count is awaited instead of read at
        // once.
        await(() -> pdfView.getPageCount() == 1);

        // Delete asks first; yes removes the file and closes the screen.
        share.findViewById(R.id.btnDel).performClick();
        // The latest dialog is the delete confirmation; the file still existing before the
        // positive button is pressed shows deletion waits for the answer.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(new File(path).exists());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the tasks posted to the main looper so the delete and finish happen before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new File(path).exists());
        assertTrue(share.isFinishing());
    }

    @Test
    public void imageIsRenderedAndShownFullScreen() throws Exception {
        // Type 1 selects the image export; type 0 above gives a PDF.
        BaseFragmentActivity export = openExport(resumeJson(), 1);
        SubsamplingScaleImageView preview = export.findViewById(R.id.finalImg);
        // hasImage becomes true once the rendered bitmap is set, which happens asynchronously.
        await(preview::hasImage);
        ShareImgActivity share = save(export);

        String path = share.getIntent().getStringExtra("img_path");
        assertTrue(path.endsWith(".png"));
        // The PNG carries the rendered text in its "Description" tEXt chunk.
        try (ImageInputStream in = ImageIO.createImageInputStream(new File(path))) {
            // ImageIO chooses a reader from the file content; next() throws NoSuchElementException
            // if no reader matches.
            ImageReader reader = ImageIO.getImageReaders(in).next();
            reader.setInput(in);
            // In the PNG native metadata tree each tEXt chunk is a tEXtEntry element with keyword
            // and value attributes.
            NodeList entries = ((IIOMetadataNode) reader.getImageMetadata(0).getAsTree("javax_imageio_png_1.0"))
                    .getElementsByTagName("tEXtEntry");
            // Stays empty when no Description chunk exists, which fails the contains check; if
            // there are several, the last one wins.
            String description = "";
            for (int i = 0; i < entries.getLength(); i++) {
                Element entry = (Element) entries.item(i);
                if (entry.getAttribute("keyword").equals("Description")) {
                    description = entry.getAttribute("value");
                }
            }
            assertTrue(description.contains(NAME));
        }

        share.findViewById(R.id.imageViewTest).performClick();
        Intent intent = shadowOf(share).getNextStartedActivity();
        assertEquals(FullScreenActivity.class.getName(), intent.getComponent().getClassName());
        FullScreenActivity full = Robolectric.buildActivity(FullScreenActivity.class, intent).setup().get();
        // The full-screen image loads asynchronously, hence the wait before checking the progress
        // bar.
        await(() -> full.fullImageView.hasImage());
        assertEquals(View.GONE, full.progressBar.getVisibility());
    }

    @Test
    public void rejectedRenderIsResentOnlyAfterARefreshAndOnlyOnce() throws Exception {
        // A backend that answers each kind's first render with 400 and later ones with 401 and no new token.
        BackendServer.stop();
        Map<String, AtomicInteger> calls = new ConcurrentHashMap<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", URI.create(ApiConstants.BASE_URL).getPort()), 0);
        server.createContext("/", exchange -> {
            exchange.getRequestBody().readAllBytes();
            // Keys calls by the last path segment, e.g. ".../api/generatePdf" becomes
            // "generatePdf".
            String name = exchange.getRequestURI().getPath().replaceAll(".*/", "");
            // A concurrent map and atomic counters, because the server thread writes them while
            // the test thread reads them.
            int call = calls.computeIfAbsent(name, k -> new AtomicInteger()).incrementAndGet();
            // The HTTP status is always 200 and the outcome lives in the JSON code; guest login
            // always hands out the token "new", a render endpoint's first call gets 400 and every
            // later call gets 401.
            byte[] reply = (name.equals("doLoginForGuest") ? "{\"code\":200,\"message\":\"ok\",\"response\":{\"session_token\":\"new\"}}"
                    : call == 1 ? "{\"code\":400,\"message\":\"Bad token.\"}" : "{\"code\":401,\"message\":\"Expired.\"}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        try {
            for (String name : new String[]{"generatePdf", "generateImage"}) {
                // Each kind starts from the stale token, so its first render is rejected the same
                // way.
                AppPreferences.getInstance().setSessionToken("stale-token");
                openExport(resumeJson(), name.equals("generatePdf") ? 0 : 1);
                // The 400 is sent again once, by the refresh; the 401 without a token ends it.
                await(() -> calls.containsKey(name) && calls.get(name).get() >= 2 && !ShadowDialog.getLatestDialog().isShowing());
                // One more second is waited out so a third request, if one were sent, would be
                // counted before the assert.
                long settled = System.currentTimeMillis() + 1000;
                await(() -> System.currentTimeMillis() > settled);
                assertEquals(2, calls.get(name).get());
            }
            // With the storage permissions already granted, the first resume does not render again.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            openExport(resumeJson(), 0);
            long settled = System.currentTimeMillis() + 1000;
            await(() -> System.currentTimeMillis() > settled);
            // 3 is the two earlier generatePdf calls plus one from this open.
            assertEquals(3, calls.get("generatePdf").get());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void pickedFilePathsCloseTheirCursorAndSkipUnknownDownloads() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A single row with a _data column stands in for the content provider's answer.
        RoboCursor row = new RoboCursor();
        row.setColumnNames(Arrays.asList("_data"));
        row.setResults(new Object[][]{{"/sdcard/Download/cv.pdf"}});
        Uri picked = Uri.parse("content://picked.files/1");
        shadowOf(app.getContentResolver()).setCursor(picked, row);
        assertEquals("/sdcard/Download/cv.pdf", PathUtils.getPathFromUri(app, picked));
        // getPathFromUri must close the cursor it queried.
        assertTrue(row.isClosed());

        // A downloads document whose id is not a row number has no path.
        ProviderInfo downloads = new ProviderInfo();
        downloads.authority = "com.android.providers.downloads.documents";
        downloads.packageName = "com.android.providers.downloads";
        downloads.name = "DownloadStorageProvider";
        // Registering the provider with the DocumentsProvider interface filter is what makes the
        // platform treat the Uri built below as a document Uri.
        shadowOf(app.getPackageManager()).addOrUpdateProvider(downloads);
        shadowOf(app.getPackageManager()).addIntentFilterForProvider(new ComponentName(downloads.packageName, downloads.name),
                new IntentFilter(DocumentsContract.PROVIDER_INTERFACE));
        // "msf:24" is not a plain row number, so no path is resolved and null comes back.
        assertNull(PathUtils.getPathFromUri(app, DocumentsContract.buildDocumentUri(downloads.authority, "msf:24")));
    }

    @Test
    public void renderErrorShowsTheBackendMessage() throws Exception {
        // The payload is not JSON; the snackbar shows the message the backend returns for it.
        BaseFragmentActivity export = openExport("not a resume", 0);
        assertEquals("Unable to read the resume data.", snackbarText(export));
        // Save stays disabled when the render fails.
        assertFalse(export.findViewById(R.id.layout_Save).isEnabled());
    }
}
