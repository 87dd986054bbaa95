package com.pellelor.videographer;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import app.billing.AppUtils;
import app.billing.GoogleBilling;
import app.billing.ResourceIds;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

/**
 * Premium screen. It connects billing on create, and startBuy either launches the purchase flow or
 * opens the Play subscriptions page.
 */
public final class DonationActivity extends AppCompatActivity {
    public HashMap viewCache;

    /**
     * Always reports the up navigation as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        NavigationHelper.navigateUp(this);
        return true;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView( R.layout.activity_donation);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar4));
        // Must follow setSupportActionBar, which supplies the action bar used below.
        ActionBar actionbar = getSupportActionBar();
        actionbar.setDisplayHomeAsUpEnabled(true);
        this.setTitle("VideoGrapher Premium");
        int buttonId = ResourceIds.button10;
        // Views are looked up once and cached by id. The map is created on first use.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View buttonInfView = (View) viewCache.get(buttonId);
        if (buttonInfView == null) {
            buttonInfView = findViewById(buttonId);
            viewCache.put(buttonId, buttonInfView);
        }
            Button button10 = (Button) buttonInfView;
        AppUtils.googleBilling = new GoogleBilling(this, button10);
        AppUtils.googleBilling.initBillingClient();
        AppUtils.googleBilling.startConnection();
    }

    /**
     * Click handler. It buys only when subStatus is exactly the string "false". Any other value,
     * including null, takes the else branch.
     */
    public final void startBuy(View view) {
         if (Intrinsics.areEqual(AppUtils.googleBilling.getSubStatus(), "false")) {

            // skuDetails must already be loaded: the flow params reject a missing one.
            SkuDetails skuDetails = AppUtils.googleBilling.skuDetails;
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
            // The flow runs against the shared client and activity from AppUtils, not against this
            // activity.
            BillingClient billingClient = AppUtils.billingClient;
            Activity activity = AppUtils.activity;
            BillingResult result = billingClient.launchBillingFlow(activity, flowParams);
            Log.v("responseCode", String.valueOf(result.getResponseCode()));
        } else {
                // Any subStatus other than "false" opens the Play Store subscriptions page instead
                // of starting a purchase.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/account/subscriptions?sku=main_subscription&package=" + getPackageName()));
                startActivity(intent);
        }
    }
}
