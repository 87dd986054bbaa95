/*
 * Checks how the subscription status reaches the main screen's menu and the donation screen.
 * Billing answers on threads other than the test's, so each start helper waits in settle until the
 * status is no longer the string "null" before any check runs. pay adds an acknowledged
 * main_subscription purchase before the activity is built. The @After method clears that purchase
 * list and the static AppUtils.mButton, so no test sees another test's billing state. The status
 * each screen settles on is also stored in PowerPreference under subStatus, which storedStatus
 * reads.
 */
package com.pellelor.videographer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import androidx.preference.PreferenceManager;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.preference.PowerPreference;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import app.billing.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class PremiumTest {

    /** The onboarding is over: Main4Activity opens itself. */
    @Before
    public void onboarded() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("firstStartScreen", false).commit();
    }

    @After
    public void unpaid() {
        BillingClient.TEST_PURCHASES.clear();
        AppUtils.mButton = null;
    }

    private static void pay() throws Exception {
        // The purchase names main_subscription and is already acknowledged; its signature string
        // is left empty.
        BillingClient.TEST_PURCHASES.add(new Purchase("{\"productId\":\"main_subscription\","
                + "\"purchaseToken\":\"t1\",\"purchaseState\":0,\"acknowledged\":true}", ""));
    }

    /** Billing answers on its own threads; then the status poll runs its 5 x 300 ms. */
    private static void settle(BooleanSupplier answered) throws InterruptedException {
        // Waits at most 10 s of real time, checking every 10 ms; if no answer comes, the looper is
        // advanced anyway and the caller's assertions report the failure.
        long end = System.currentTimeMillis() + 10000;
        while (!answered.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
    }

    private static String storedStatus() {
        return PowerPreference.getDefaultFile().getString("subStatus");
    }

    private static Main4Activity startMain() throws InterruptedException {
        Main4Activity main = Robolectric.buildActivity(Main4Activity.class).setup().get();
        // The status reads as the string "null" until billing has answered.
        settle(() -> main.billing != null && !"null".equals(main.billing.getSubStatus()));
        return main;
    }

    @Test
    public void unpaidStatusIsStoredAndPremiumItemOpensDonation() throws Exception {
        Main4Activity main = startMain();
        assertEquals("false", storedStatus());
        // Unpaid: the fourth menu item has no icon.
        assertNull(main.optionsMenu.getItem(3).getIcon());

        shadowOf(main).clickMenuItem(R.id.donation);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(DonationActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void paidStatusIsStoredAndCrownsPremiumItem() throws Exception {
        pay();
        Main4Activity main = startMain();
        assertEquals("true", storedStatus());
        assertEquals(R.id.donation, main.optionsMenu.getItem(3).getItemId());
        // Paid: the fourth menu item is the donation item and carries the crown6 icon.
        assertEquals(R.drawable.crown6, shadowOf(main.optionsMenu.getItem(3).getIcon()).getCreatedFromResId());
    }

    private static DonationActivity startDonation() throws InterruptedException {
        DonationActivity donation = Robolectric.buildActivity(DonationActivity.class).setup().get();
        settle(() -> !"null".equals(AppUtils.googleBilling.getSubStatus()));
        return donation;
    }

    @Test
    public void buyFlowForMainSubscriptionEndsUnpaid() throws Exception {
        PowerPreference.init(RuntimeEnvironment.getApplication());
        // Storing "false" first lets the checks after the buy flow show that the status stays
        // unpaid.
        PowerPreference.getDefaultFile().getSharedPreferences().edit().putString("subStatus", "false").apply();
        DonationActivity donation = startDonation();

        ((Button) donation.findViewById(R.id.button10)).performClick();
        // With no purchase made, the buy flow logs its end under purchases_update and starts no
        // activity.
        assertTrue(ShadowLog.getLogsForTag("purchases_update").stream()
                .anyMatch(log -> log.msg.contains("main_subscription ended without a purchase")));
        assertNull(shadowOf(donation).getNextStartedActivity());
        // The condition is already true, so this only advances the looper by 1.5 s for the status
        // poll.
        settle(() -> true);
        assertEquals("false", AppUtils.googleBilling.getSubStatus());
        assertEquals("false", storedStatus());
    }

    @Test
    public void subscribedOpensStoreSubscriptionsPage() throws Exception {
        pay();
        DonationActivity donation = startDonation();
        Button button10 = donation.findViewById(R.id.button10);
        // When subscribed, button10 shows the donate5 text and opens the store's subscription page
        // for main_subscription and this package through a view intent.
        assertEquals(donation.getString(R.string.donate5), button10.getText().toString());

        button10.performClick();
        Intent next = shadowOf(donation).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("https://play.google.com/store/account/subscriptions?sku=main_subscription"
                + "&package=com.pellelor.videographer", next.getDataString());
    }
}
