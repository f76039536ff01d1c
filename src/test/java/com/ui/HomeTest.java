package com.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.core.database.providers.BusinessCardContentProvider;
import com.google.android.material.tabs.TabLayout;
import com.resumebuilder.cvmaker.R;
import com.ui.activity.BaseFragmentActivity;
import com.ui.activity.BusinessCardMainActivity;
import com.ui.activity.EditActivity;
import com.ui.activity.NEWBusinessCardMainActivity;
import com.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.imageio.ImageIO;

import unnamed.AdConfigManager;
import unnamed.AppInitializer;
import unnamed.AppPreferences;
import unnamed.CardFragment;
import unnamed.CategoriesFragment;
import unnamed.CategoryEntry;
import unnamed.FeaturedFragment;
import unnamed.ImageAdapter;
import unnamed.ItemData;
import unnamed.MoreAppsActivity;
import unnamed.MyDesignsFragment;
import unnamed.RatingDialog;
import unnamed.RatingPreferences;
import unnamed.RatingUtils;
import unnamed.SyncStatusDao;
import unnamed.ReEditDao;
import unnamed.ReEditData;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends BackendTestBase {
    private final Application app = RuntimeEnvironment.getApplication();

    private int rows(android.net.Uri uri, String selection) {
        // The cursor is closed by try-with-resources, even if getCount throws.
        try (Cursor cursor = app.getContentResolver().query(uri, null, selection, null, null)) {
            return cursor.getCount();
        }
    }

    /** The catalog sync the splash starts, until every category has been paged through. */
    private void syncCatalog() throws InterruptedException {
        // The main looper is then advanced by the same 333 ms passed to init; keep the two in
        // step.
        new AppInitializer(app).init(333);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(333));
        // Done when all three categories have a last_sync_time.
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
        // Without a measure and layout the RecyclerView creates no view holders, and
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static List<String> rows(ListView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows are compared as the adapter items' String.valueOf text.
            texts.add(String.valueOf(list.getAdapter().getItem(i)));
        }
        return texts;
    }

    private static void click(ListView list, int position) {
        // A fresh row view is built for the click, and the position also serves as the item id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Runs the main looper until the given time of its clock. */
    private static void idleUntil(long uptimeMillis) {
        // e.g. a clock at 1000 and a target of 10100 idles 9100 ms.
        idleFor(uptimeMillis - SystemClock.uptimeMillis());
    }

    @Test
    public void splashCountsDownThenOpensHome() {
        // First launch: 10 s, then is_login is set.
        long start = SystemClock.uptimeMillis();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // 9500 ms is just before the 10 s deadline and 10100 just after, bracketing it by half a
        // second and a tenth.
        idleUntil(start + 9500);
        assertNull(shadowOf(splash).getNextStartedActivity());
        idleUntil(start + 10100);
        assertEquals(NEWBusinessCardMainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertTrue(AppPreferences.getInstance().preferences.getBoolean("is_login", false));

        // A returning user waits 5 s.
        start = SystemClock.uptimeMillis();
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleUntil(start + 4500);
        assertNull(shadowOf(splash).getNextStartedActivity());
        idleUntil(start + 5100);
        assertEquals(NEWBusinessCardMainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rootedDeviceGetsOnlyTheExitDialog() {
        // The test-keys tag in the build tags is what marks the device as rooted here.
        ShadowBuild.setTags("release-keys,test-keys");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(splash.getString(R.string.closing_msg), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        // 15 s is past both splash delays, yet nothing is started while the exit dialog is up.
        idleFor(15000);
        assertNull(shadowOf(splash).getNextStartedActivity());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void homeTabsShowTheSyncedTemplatesAndCategories() throws Exception {
        syncCatalog();
        NEWBusinessCardMainActivity home = Robolectric.buildActivity(NEWBusinessCardMainActivity.class).setup().get();
        // Idling lets the pager attach its fragments before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = home.findViewById(R.id.tabs);
        assertEquals("FEATURED", tabs.getTabAt(0).getText().toString());

        // FEATURED: the backend's featured templates; a tap (no ad fills) opens the editor.
        RecyclerView featured = ((FeaturedFragment) home.pagerAdapter.fragments.get(0)).templateList;
        assertEquals(List.of(101, 201), jsonIds(featured));
        // Position 1 of the featured list is json id 201.
        tap(featured, 1);
        Intent editor = shadowOf(home).getNextStartedActivity();
        assertEquals("com.ui.activity.EditActivity", editor.getComponent().getClassName());
        assertEquals(201, editor.getIntExtra("json_id", -1));

        // CATEGORIES: the featured categories; a tap opens that category's screen.
        home.mainPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        ListView categories = ((CategoriesFragment) home.pagerAdapter.fragments.get(1)).categoryList;
        assertEquals(List.of("Professional", "Creative", "Simple"), rows(categories));
        // Position 1 is "Creative", which opens catalog id 2.
        click(categories, 1);
        Intent category = shadowOf(home).getNextStartedActivity();
        assertEquals(BusinessCardMainActivity.class.getName(), category.getComponent().getClassName());
        assertEquals(2, category.getIntExtra("catalog_id", -1));
    }

    @Test
    public void myDesignsListsTheSavedDesignsAndReopensOne() throws Exception {
        ActivityController<NEWBusinessCardMainActivity> controller = Robolectric.buildActivity(NEWBusinessCardMainActivity.class).setup();
        NEWBusinessCardMainActivity home = controller.get();
        home.mainPager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        MyDesignsFragment designs = (MyDesignsFragment) home.pagerAdapter.fragments.get(2);
        // With no saved designs the empty view is shown with the no_designs text.
        assertEquals(View.VISIBLE, designs.emptyView.getVisibility());
        assertEquals(home.getString(R.string.no_designs), designs.emptyView.getText().toString());

        ReEditData data = new ReEditData();
        data.setJsonData("{\"sections\":[]}");
        data.setType(1);
        data.setUrl("20240102_100000.png");
        ReEditDao dao = new ReEditDao(app);
        // The row goes in through the DAO's own resolver and ContentValues mapping, the same
        // columns the app writes.
        dao.contentResolver.insert(BusinessCardContentProvider.CONTENT_URI, dao.toContentValues(data));
        // Pause then resume makes the fragment show the newly inserted row.
        controller.pause().resume();
        // Each saved design is listed by its url.
        assertEquals(List.of("20240102_100000.png"), rows(designs.designList));
        assertEquals(View.GONE, designs.emptyView.getVisibility());

        click(designs.designList, 0);
        Intent editor = shadowOf(home).getNextStartedActivity();
        assertEquals("com.ui.activity.EditActivity", editor.getComponent().getClassName());
        // 1 is the id of the first row in a database that starts empty.
        assertEquals(1, editor.getIntExtra("re_edit_id", -1));
        assertEquals("{\"sections\":[]}", editor.getStringExtra("json_obj"));
        // The saved image, in the folder the image export saves into, shows in place of the placeholder.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png",
                new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "20240102_100000.png"));
        EditActivity design = Robolectric.buildActivity(EditActivity.class, editor).setup().get();
        // The drawable becomes a BitmapDrawable only once the saved PNG has loaded; until then the
        // placeholder shows.
        await(() -> design.frontCardImage.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void backPressAsksForARatingOnceDueElseTellsToPressAgain() {
        NEWBusinessCardMainActivity home = Robolectric.buildActivity(NEWBusinessCardMainActivity.class).setup().get();
        // First launch: no rating prompt yet.
        home.onBackPressed();
        assertEquals("press back again to exit app !", ShadowToast.getTextOfLatestToast());
        assertTrue(!home.isFinishing());
        idleFor(2100);

        // From the second launch, five minutes in, back asks for a rating instead.
        RatingPreferences.getInstance().editor.putInt("obrateusdialog_number_of_app_launches", 2).commit();
        // A session start ten minutes ago, formatted with RatingUtils.dateTimeFormat, meets the
        // five-minute condition.
        RatingPreferences.getInstance().currentSession = RatingUtils.dateTimeFormat.format(new Date(System.currentTimeMillis() - 600000));
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The rating dialog replaces the toast, and the activity keeps running.
        assertTrue(dialog instanceof RatingDialog && dialog.isShowing());
        assertTrue(!home.isFinishing());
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
        // The leading Featured tab takes index 0, so catalog id 1 is selected at index 1.
        assertEquals(1, tabs.getSelectedTabPosition());
        RecyclerView list = ((CardFragment) activity.cardPagerAdapter.primaryFragment).templateList;
        // primaryFragment is the page currently shown.
        assertEquals(List.of(101, 102), jsonIds(list));

        tap(list, 1);
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.ui.activity.EditActivity", editor.getComponent().getClassName());
        assertEquals(102, editor.getIntExtra("json_id", -1));
    }

    /** A stored category whose offline templates can't be read still gets its page, so every tab has one. */
    @Test
    public void categoryWithUnreadableOfflineTemplatesKeepsItsPage() {
        SyncStatusDao dao = new SyncStatusDao(app);
        // Flag 1 with truncated JSON gives offline templates that cannot be read; the entry below
        // has flag 0 and no data.
        dao.insertEntry(new CategoryEntry(7, "Offline", 1, "{\"image_list\":"));
        dao.insertEntry(new CategoryEntry(8, "Online", 0, ""));
        BusinessCardMainActivity activity = Robolectric.buildActivity(BusinessCardMainActivity.class,
                new Intent(app, BusinessCardMainActivity.class).putExtra("catalog_id", 8)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The leading tab plus the two stored categories make three pages, the unreadable one
        // included.
        assertEquals(3, activity.fragments.size());
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        // Selecting index 2 makes it the primary page, which shows the page exists.
        assertEquals(activity.fragments.get(2), activity.cardPagerAdapter.primaryFragment);
    }

    /** The advertise pager pages through the synced ads every 5 s; More opens more apps, Settings the settings screen. */
    @Test
    public void adPagerPagesTheSyncedAdsAndTheButtonsOpenTheirScreens() throws Exception {
        // The synced ads must be in before home opens, or the pager starts empty.
        await(() -> AdConfigManager.getInstance().getAdvertiseList().size() == 3);
        NEWBusinessCardMainActivity home = Robolectric.buildActivity(NEWBusinessCardMainActivity.class).setup().get();
        ViewPager ads = home.findViewById(R.id.pagerAdvertise);
        assertEquals(3, ads.getAdapter().getCount());
        assertEquals(0, ads.getCurrentItem());
        // The pager advances one page per 5000 ms of looper time.
        idleFor(5000);
        assertEquals(1, ads.getCurrentItem());
        idleFor(5000);
        assertEquals(2, ads.getCurrentItem());

        home.findViewById(R.id.btnMoreApp).performClick();
        assertEquals(MoreAppsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.btnSetting).performClick();
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(BaseFragmentActivity.class.getName(), settings.getComponent().getClassName());
        // Router 1 opens the settings screen.
        assertEquals(1, settings.getIntExtra("EXTRA_FRAGMENT_SIGNUP", -1));
    }

    /** Home's resume-time query goes through BillingManager to the store, which holds no purchase: ads stay on. */
    @Test
    public void resumeBillingQueryLeavesTheAppUnpaid() throws Exception {
        NEWBusinessCardMainActivity home = Robolectric.buildActivity(NEWBusinessCardMainActivity.class).setup().get();
        // purchasesChecked is set once the billing query has finished.
        await(() -> home.purchasesChecked);
        assertTrue(home.purchasesChecked);
        assertFalse(AppPreferences.getInstance().isPurchased());
        // Not GONE allows either VISIBLE or INVISIBLE.
        assertNotEquals(View.GONE, home.findViewById(R.id.bannerAdView).getVisibility());
    }
}
