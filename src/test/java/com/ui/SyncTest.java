package com.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.os.Looper;

import com.android.volley.Request;
import com.core.database.providers.BusinessCardContentProvider;
import com.resumebuilder.cvmaker.R;
import com.ui.backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.ApiConstants;
import unnamed.ApiError;
import unnamed.AppInitializer;
import unnamed.AppPreferences;
import unnamed.CategoryEntry;
import unnamed.WallpaperSyncManager;

@RunWith(RobolectricTestRunner.class)
public class SyncTest extends BackendTestBase {
    private final Application app = RuntimeEnvironment.getApplication();

    private List<String> column(android.net.Uri uri, String column, String selection) {
        List<String> values = new ArrayList<>();
        // Sorted by id, so the asserted lists follow id order; the try closes the cursor.
        try (Cursor cursor = app.getContentResolver().query(uri, new String[]{column}, selection, null, "id ASC")) {
            while (cursor.moveToNext()) {
                values.add(cursor.getString(0));
            }
        }
        return values;
    }

    @Test
    public void splashSyncFillsTheProviderWithTheBackendCatalog() throws Exception {
        // A token the backend never issued: the 401 answer carries a new one, which the sync keeps and retries with.
        AppPreferences.getInstance().setSessionToken("stale-token");
        new AppInitializer(app).init(333);
        // Moves the paused main looper on by the same 333 ms given to init.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(333));
        // Polls until all three catalogs have a sync time and all four items are cached, so the
        // asserts below read settled rows.
        await(() -> column(BusinessCardContentProvider.CONTENT_URI_SYNC, "last_sync_time", "last_sync_time IS NOT NULL").size() == 3
                && column(BusinessCardContentProvider.CONTENT_URI_JSON, "json_id", "is_cache = 1").size() == 4);

        // Only featured categories are kept, in the backend's order; each has been paged through.
        assertEquals(List.of("Professional", "Creative", "Simple"),
                column(BusinessCardContentProvider.CONTENT_URI_SYNC, "sync_catalog_name", null));
        // The column is compared as text; no catalog may keep the time '0'.
        assertEquals(3, column(BusinessCardContentProvider.CONTENT_URI_SYNC, "last_sync_time", "last_sync_time <> '0'").size());
        assertEquals(List.of("101", "102", "201", "301"), column(BusinessCardContentProvider.CONTENT_URI_JSON, "json_id", null));
        assertEquals(List.of("101", "201"), column(BusinessCardContentProvider.CONTENT_URI_JSON, "json_id", "is_featured = 1"));
        // Every sample image was fetched and marked cached.
        assertEquals(4, column(BusinessCardContentProvider.CONTENT_URI_JSON, "json_id", "is_cache = 1").size());
        // The token the 401 answer carried has replaced the stale one.
        assertTrue(!AppPreferences.getInstance().getSessionToken().equals("stale-token"));
    }

    @Test
    public void syncWithTheBackendDownLogsTheNetworkErrorAndStoresNothing() throws Exception {
        // With the server stopped every request fails to connect, which ErrorUtils logs as the
        // no-internet message.
        BackendServer.stop();
        new AppInitializer(app).init(333);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(333));
        await(() -> !ShadowLog.getLogsForTag("ErrorUtils").isEmpty());

        assertEquals("handleVolleyError: " + app.getString(R.string.err_no_internet),
                ShadowLog.getLogsForTag("ErrorUtils").get(0).msg);
        // No session was created, so the token stays empty.
        assertEquals("", AppPreferences.getInstance().getSessionToken());
        assertEquals(0, column(BusinessCardContentProvider.CONTENT_URI_SYNC, "id", null).size());
    }

    /**
     * A 400 leaves the resend to the new login it asks for; a 401 that brings no new token goes on
     * as other errors do (the next stage, or the end of the chain) instead of resending.
     */
    @Test
    public void rejectedSyncStepsResendOnlyWithANewSession() {
        AppPreferences.getInstance().setSessionToken("token");
        WallpaperSyncManager sync = new WallpaperSyncManager(app);
        sync.catalogs.add(new CategoryEntry(1, "Professional", 0, ""));

        // Each line rejects one step's request and lists the api calls that follow. A 400 asks for
        // a new session. A 401 without a token moves from catalog ids to json ids to the category
        // list, which ends the chain. A page sync also sends nothing more.
        assertEquals(List.of(ApiConstants.CREATE_SESSION_URL), rejected(sync::syncCatalogs, ApiConstants.CATALOG_ID_SYNC_URL, 400));
        assertEquals(List.of(ApiConstants.CREATE_SESSION_URL), rejected(sync::syncPage, ApiConstants.CATALOG_ITEMS_URL, 400));
        assertEquals(List.of(ApiConstants.JSON_ID_SYNC_URL), rejected(sync::syncCatalogs, ApiConstants.CATALOG_ID_SYNC_URL, 401));
        assertEquals(List.of(ApiConstants.CATEGORY_LIST_URL), rejected(sync::syncJsonItems, ApiConstants.JSON_ID_SYNC_URL, 401));
        assertEquals(List.of(), rejected(sync::syncCategories, ApiConstants.CATEGORY_LIST_URL, 401));
        assertEquals(List.of(), rejected(sync::syncPage, ApiConstants.CATALOG_ITEMS_URL, 401));
    }

    /** Runs a sync step, answers its request with the code and no token, and returns the api calls it then sent. */
    private List<String> rejected(Runnable step, String url, int code) {
        requests(true);
        step.run();
        for (Request<?> request : requests(false)) {
            if (request.getUrl().equals(url)) {
                // The empty third argument means the answer brings no token; cancel keeps Volley
                // from delivering anything else for this request.
                request.deliverError(new ApiError(code, "Rejected.", ""));
                request.cancel();
            }
        }
        List<String> urls = new ArrayList<>();
        for (Request<?> request : requests(true)) {
            // Only api calls count; requests outside API_URL are left out.
            if (request.getUrl().startsWith(ApiConstants.API_URL)) {
                urls.add(request.getUrl());
            }
        }
        return urls;
    }
}
