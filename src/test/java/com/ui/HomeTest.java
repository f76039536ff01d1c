package com.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.core.database.providers.BusinessCardContentProvider;
import com.google.android.material.tabs.TabLayout;
import com.resumebuilder.cvmaker.R;
import com.ui.activity.BusinessCardMainActivity;
import com.ui.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import unnamed.AppInitializer;
import unnamed.CardFragment;
import unnamed.ImageAdapter;
import unnamed.ItemData;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startBackend() throws Exception {
        BackendServer.start();
    }

    @After
    public void stopBackend() {
        BackendServer.stop();
    }

    /** Runs the main looper until the condition holds, for at most 30 s. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private int rows(android.net.Uri uri, String selection) {
        try (Cursor cursor = app.getContentResolver().query(uri, null, selection, null, null)) {
            return cursor.getCount();
        }
    }

    /** The catalog sync the splash starts, until every category has been paged through. */
    private void syncCatalog() throws InterruptedException {
        new AppInitializer(app).init(333);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(333));
        await(() -> rows(BusinessCardContentProvider.CONTENT_URI_SYNC, "last_sync_time IS NOT NULL") == 3);
    }

    private static List<Integer> jsonIds(RecyclerView list) {
        List<Integer> ids = new ArrayList<>();
        for (ItemData item : ((ImageAdapter) list.getAdapter()).items) {
            ids.add(item.getJsonId());
        }
        return ids;
    }

    private static void tap(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void categoryScreenShowsItsTemplatesAndATapOpensTheEditor() throws Exception {
        syncCatalog();
        BusinessCardMainActivity activity = Robolectric.buildActivity(BusinessCardMainActivity.class,
                new Intent(app, BusinessCardMainActivity.class).putExtra("catalog_id", 1)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        TabLayout tabs = activity.findViewById(R.id.tabs);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(tabs.getTabAt(i).getText().toString());
        }
        assertEquals(List.of("Featured", "Professional", "Creative", "Simple"), titles);
        assertEquals(1, tabs.getSelectedTabPosition());
        RecyclerView list = ((CardFragment) activity.cardPagerAdapter.primaryFragment).templateList;
        assertEquals(List.of(101, 102), jsonIds(list));

        tap(list, 1);
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.ui.activity.EditActivity", editor.getComponent().getClassName());
        assertEquals(102, editor.getIntExtra("json_id", -1));
    }
}
