package com.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.os.Looper;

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

import unnamed.AppInitializer;
import unnamed.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class SyncTest extends BackendTestBase {
    private final Application app = RuntimeEnvironment.getApplication();

    private List<String> column(android.net.Uri uri, String column, String selection) {
        List<String> values = new ArrayList<>();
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
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(333));
        await(() -> column(BusinessCardContentProvider.CONTENT_URI_SYNC, "last_sync_time", "last_sync_time IS NOT NULL").size() == 3
                && column(BusinessCardContentProvider.CONTENT_URI_JSON, "json_id", "is_cache = 1").size() == 4);

        // Only featured categories are kept, in the backend's order; each has been paged through.
        assertEquals(List.of("Professional", "Creative", "Simple"),
                column(BusinessCardContentProvider.CONTENT_URI_SYNC, "sync_catalog_name", null));
        assertEquals(3, column(BusinessCardContentProvider.CONTENT_URI_SYNC, "last_sync_time", "last_sync_time <> '0'").size());
        assertEquals(List.of("101", "102", "201", "301"), column(BusinessCardContentProvider.CONTENT_URI_JSON, "json_id", null));
        assertEquals(List.of("101", "201"), column(BusinessCardContentProvider.CONTENT_URI_JSON, "json_id", "is_featured = 1"));
        // Every sample image was fetched and marked cached.
        assertEquals(4, column(BusinessCardContentProvider.CONTENT_URI_JSON, "json_id", "is_cache = 1").size());
        assertTrue(!AppPreferences.getInstance().getSessionToken().equals("stale-token"));
    }

    @Test
    public void syncWithTheBackendDownLogsTheNetworkErrorAndStoresNothing() throws Exception {
        BackendServer.stop();
        new AppInitializer(app).init(333);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(333));
        await(() -> !ShadowLog.getLogsForTag("ErrorUtils").isEmpty());

        assertEquals("handleVolleyError: " + app.getString(R.string.err_no_internet),
                ShadowLog.getLogsForTag("ErrorUtils").get(0).msg);
        assertEquals("", AppPreferences.getInstance().getSessionToken());
        assertEquals(0, column(BusinessCardContentProvider.CONTENT_URI_SYNC, "id", null).size());
    }
}
