package com.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.billingclient.api.Purchase;
import com.resumebuilder.cvmaker.R;
import com.ui.activity.BaseFragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AdManager;
import unnamed.AppPreferences;
import unnamed.BillingClientImpl;
import unnamed.BillingManager;
import unnamed.CelebrationDialogFragment;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {

    /** A fresh launch has no billing manager; an earlier test's home screen, never destroyed, left its connected one. */
    @Before
    public void freshBillingManager() {
        BillingManager.instance = null;
    }

    @After
    public void emptyStore() {
        // Test purchases are held statically, so each test must start again with an empty store.
        BillingClientImpl.clearTestPurchases();
    }

    /** Premium (router 5) from Settings: the store's prices fill the plans; buying ends in the store's refusal. */
    @Test
    public void premiumScreenShowsStorePricesAndABuyStaysUnpaid() {
        BaseFragmentActivity activity = openPremium();

        // These prices come from the test billing client's product details, not from strings in
        // the app.
        assertEquals("2.99", text(activity, R.id.txtWeekFullPrice));
        assertEquals("5.99", text(activity, R.id.txtOneMonthsFullPrice));
        assertEquals("19.99", text(activity, R.id.txtSixMonthsFullPrice));
        assertEquals("29.99", text(activity, R.id.txtTwelveMonthFullPrice));
        assertEquals("49.99", text(activity, R.id.txtOneTimePurchasePrice));
        // The yearly detail line is built from the currency code and the yearly price.
        assertEquals("USD 29.99 billed every year. Cancel anytime.", text(activity, R.id.txtTwelveMonthPriceDetails));

        activity.findViewById(R.id.btnSubsPurchase).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // With no test purchase queued, the store refuses the buy, and nothing is stored or
        // granted.
        assertEquals("Requested product is not available for purchase.", text(activity, com.google.android.material.R.id.snackbar_text));
        assertFalse(AppPreferences.getInstance().isPurchased());
        assertFalse(AdManager.getInstance().isPurchaseAdFree());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(CelebrationDialogFragment.class.getName()));
    }

    /** A purchase the store completes is stored, takes the ads away and is celebrated. */
    @Test
    public void completedPurchaseIsStoredAndCelebrated() throws Exception {
        BaseFragmentActivity activity = openPremium();
        // Queued before the tap, so the buy flow finds a completed purchase.
        BillingClientImpl.addTestPurchase(purchase("premium_yearly", 0, "token-1"));

        activity.findViewById(R.id.btnSubsPurchase).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(AppPreferences.getInstance().isPurchased());
        // The stored purchase detail keeps the purchase token.
        assertTrue(AppPreferences.getInstance().getPurchasedDetail().contains("token-1"));
        assertTrue(AdManager.getInstance().isPurchaseAdFree());
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag(CelebrationDialogFragment.class.getName());
        assertTrue(((CelebrationDialogFragment) dialog).getDialog().isShowing());
        // Once the user owns a plan, the purchase button changes into manage subscriptions.
        assertEquals(activity.getString(R.string.btnManageSubscriptions), text(activity, R.id.btnSubsPurchase));
    }

    /** The celebration closed at once, before its confetti starts 100 ms on, closes quietly. */
    @Test
    public void celebrationClosedAtOnceClosesQuietly() throws Exception {
        BaseFragmentActivity activity = openPremium();
        BillingClientImpl.addTestPurchase(purchase("premium_yearly", 0, "token-4"));
        activity.findViewById(R.id.btnSubsPurchase).performClick();
        Fragment dialog = null;
        // Tasks run one at a time, at most 100, and stop as soon as the dialog has its view, so
        // the tap lands before the confetti's delayed start.
        for (int i = 0; i < 100 && (dialog == null || dialog.getView() == null); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            dialog = activity.getSupportFragmentManager().findFragmentByTag(CelebrationDialogFragment.class.getName());
        }

        ((CelebrationDialogFragment) dialog).getDialog().findViewById(R.id.btnOk).performClick();
        // Idling now runs the pending confetti task after the dismissal, and that must not crash.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
    }

    /** An owned weekly plan is marked active, as every other owned period is. */
    @Test
    public void ownedWeeklyPlanIsMarkedActive() throws Exception {
        // Queued before opening, so the screen's purchase query at start finds it.
        BillingClientImpl.addTestPurchase(purchase("premium_weekly", 0, "token-3"));
        BaseFragmentActivity activity = openPremium();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.txtWeekActivePlan).getVisibility());
    }

    /** A purchase still pending at the store grants nothing, at open or on restore. */
    @Test
    public void pendingPurchaseGrantsNothing() throws Exception {
        // State 4 is pending.
        BillingClientImpl.addTestPurchase(purchase("premium_monthly", 4, "token-2"));
        BaseFragmentActivity activity = openPremium();

        // The pending notice appears as soon as the screen opens.
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.pending_dialog_msg), ((TextView) notice.findViewById(android.R.id.message)).getText().toString());
        assertFalse(AppPreferences.getInstance().isPurchased());

        // A restore must also skip the pending purchase.
        activity.findViewById(R.id.txtViewRestorePurchase).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.purchase_text_nothing_to_restore), text(activity, com.google.android.material.R.id.snackbar_text));
        assertFalse(AppPreferences.getInstance().isPurchased());
    }

    /** A store purchase of the product; state 4 is pending. */
    private static Purchase purchase(String productId, int state, String token) throws Exception {
        // The JSON is built by hand in the format the Purchase constructor parses; purchaseTime is
        // the current time.
        return new Purchase("{\"productId\":\"" + productId + "\",\"purchaseState\":" + state + ",\"purchaseTime\":"
                + System.currentTimeMillis() + ",\"purchaseToken\":\"" + token + "\",\"acknowledged\":false,\"autoRenewing\":true}");
    }

    private static BaseFragmentActivity openPremium() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseFragmentActivity.class)
                .putExtra("EXTRA_FRAGMENT_SIGNUP", 5);
        BaseFragmentActivity activity = Robolectric.buildActivity(BaseFragmentActivity.class, intent).setup().get();
        // Idling lets the billing connection and the product queries finish before anything is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(BaseFragmentActivity activity, int id) {
        return ((TextView) activity.getWindow().getDecorView().findViewById(id)).getText().toString();
    }
}
