package com.pellelor.videographer;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.videotools.common.AppState;
import app.billing.GoogleBilling;
import app.billing.ResourceIds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import kotlin.jvm.internal.Intrinsics;

import l.a.a.a.m0;
import l.a.a.a.n0;
import l.a.a.a.q;
import l.a.a.a.y;
import l.g.a.a.k1.e;

import org.json.JSONException;
import org.json.JSONObject;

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
        NavigationHelper.navigateUp();
        return true;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView( R.layout.activity_donation);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar4));
        // Must follow setSupportActionBar, which supplies the action bar used below.
        ActionBar actionbar = getSupportActionBar();
        e.r = actionbar;
        actionbar.m(true);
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
        e.q = new GoogleBilling(this, button10);
        e.Q().initBillingClient();
        e.Q().startConnection();
    }

    /**
     * Click handler. It buys only when subStatus is exactly the string "false". Any other value,
     * including null, takes the else branch.
     */
    public final void startBuy(View view) {
         if (Intrinsics.areEqual(e.Q().subStatus, "false")) {

            // skuDetails must already be loaded. A null entry fails the check below with
            // IllegalArgumentException before any billing call is made.
            SkuDetails skuDetails = e.Q().skuDetails;
            ArrayList<SkuDetails> skuDetailsList = new ArrayList<>();
            skuDetailsList.add(skuDetails);
            if (skuDetailsList.isEmpty()) {
                throw new IllegalArgumentException("SkuDetails must be provided.");
            }
            int count = skuDetailsList.size();
            int index = 0;
            while (index < count) {
                Object item = skuDetailsList.get(index);
                index++;
                if ((SkuDetails) item == null) {
                    throw new IllegalArgumentException("SKU cannot be null.");
                }
            }
            if (skuDetailsList.size() > 1) {
                SkuDetails first = skuDetailsList.get(0);
                String type = first.b();
                int typeCount = skuDetailsList.size();
                int typeIndex = 0;
                while (typeIndex < typeCount) {
                    Object item = skuDetailsList.get(typeIndex);
                    typeIndex++;
                    if (!type.equals(((SkuDetails) item).b())) {
                        throw new IllegalArgumentException("SKUs should have the same type.");
                    }
                }
                String packageName = first.c();
                int packageCount = skuDetailsList.size();
                int packageIndex = 0;
                while (packageIndex < packageCount) {
                    Object item = skuDetailsList.get(packageIndex);
                    packageIndex++;
                    if (!packageName.equals(((SkuDetails) item).c())) {
                        throw new IllegalArgumentException("All SKUs must have the same package name.");
                    }
                }
            }
            BillingFlowParams flowParams = new BillingFlowParams(null);
            // a is true only when the SKU has a non-empty package name. The other optional fields
            // are cleared right after.
            flowParams.a = !skuDetailsList.get(0).c().isEmpty();
            flowParams.b = null;
            flowParams.e = null;
            flowParams.c = null;
            flowParams.d = null;
            flowParams.f = 0;
            flowParams.g = skuDetailsList;
            flowParams.h = false;
            // The flow runs against the shared client and activity from AppState, not against this
            // activity.
            BillingClient billingClient = AppState.getBillingClient();
            Activity activity = AppState.getMActivity();
            BillingClientImpl clientImpl = (BillingClientImpl) billingClient;
            BillingResult result;
            // Launches the purchase flow; failures are reported back to the client before logging.
            launched: {
                failed: {
                    disconnected: {
                        // If clientImpl.b() is false, control falls out of the disconnected block
                        // and result becomes y.m.
                        if (clientImpl.b()) {
                            ArrayList skus = new ArrayList<>();
                            skus.addAll(flowParams.g);
                            SkuDetails firstSku = (SkuDetails) skus.get(0);
                            String skuType = firstSku.b();
                            if (skuType.equals("subs") && !clientImpl.i) {
                                l.g.a.b.a.a.a.g("BillingClient", "Current client doesn't support subscriptions.");
                                result = y.o;
                                break failed;
                            }
                            int hasOldSku;
                            if (flowParams.c != null) {
                                hasOldSku = 1;
                            } else {
                                hasOldSku = 0;
                            }
                            if (hasOldSku != 0 && !clientImpl.j) {
                                l.g.a.b.a.a.a.g("BillingClient", "Current client doesn't support subscriptions update.");
                                result = y.p;
                                break failed;
                            }
                            // With b, e, f and h fixed above, this reduces to flowParams.a. So any
                            // SKU with a package name requires clientImpl.l_3.
                            if ((!flowParams.h && flowParams.b == null && flowParams.e == null && flowParams.f == 0
                                    && !flowParams.a ? 0 : 1) != 0 && !clientImpl.l_3) {
                                l.g.a.b.a.a.a.g("BillingClient",
                                        "Current client doesn't support extra params for buy intent.");
                                result = y.h_2;
                                break failed;
                            }
                            if (skus.size() > 1 && !clientImpl.r) {
                                l.g.a.b.a.a.a.g("BillingClient", "Current client doesn't support multi-item purchases.");
                                result = y.q;
                                break failed;
                            }
                            // Joins the SKUs' string forms with ", " and no trailing separator, so
                            // three SKUs give "x, y, z".
                            String skuList = "";
                            for (int skuIndex = 0; skuIndex < skus.size(); skuIndex++) {
                                String prefix = String.valueOf(skuList);
                                String sku = String.valueOf(skus.get(skuIndex));
                                int length = prefix.length();
                                int capacity = sku.length() + length;
                                skuList = new StringBuilder(capacity).append(prefix).append(sku).toString();
                                if (skuIndex < skus.size() - 1) {
                                    skuList = String.valueOf(skuList).concat(", ");
                                }
                            }
                            // 41 is the length of both literals: 28 for "Constructing buy intent
                            // for " plus 13 for ", item type: ". The capacity therefore fits the
                            // message exactly.
                            int messageLength = String.valueOf(skuList).length() + 41;
                            int messageCapacity = skuType.length() + messageLength;
                            l.g.a.b.a.a.a.d("BillingClient",
                                    new StringBuilder(messageCapacity).append("Constructing buy intent for ")
                                    .append(skuList).append(", item type: ").append(skuType).toString());
                            Callable callable;
                            // Only this branch sends extras. Otherwise the callable is chosen by
                            // whether an old SKU is being replaced.
                            if (clientImpl.l_3) {
                                boolean newApiSupported = clientImpl.n;
                                boolean pendingPurchasesEnabled = clientImpl.s;
                                String libraryVersion = clientImpl.b_4;
                                Bundle extras = new Bundle();
                                extras.putString("playBillingLibraryVersion", libraryVersion);
                                int prorationMode = flowParams.f;
                                if (prorationMode != 0) {
                                    extras.putInt("prorationMode", prorationMode);
                                }
                                if (!TextUtils.isEmpty(flowParams.b)) {
                                    extras.putString("accountId", flowParams.b);
                                }
                                if (!TextUtils.isEmpty(flowParams.e)) {
                                    extras.putString("obfuscatedProfileId", flowParams.e);
                                }
                                if (flowParams.h) {
                                    extras.putBoolean("vr", true);
                                }
                                if (!TextUtils.isEmpty(flowParams.c)) {
                                    extras.putStringArrayList("skusToReplace",
                                            new ArrayList<>(Arrays.asList(new String[]{flowParams.c})));
                                }
                                if (!TextUtils.isEmpty(flowParams.d)) {
                                    extras.putString("oldSkuPurchaseToken", flowParams.d);
                                }
                                if (newApiSupported && pendingPurchasesEnabled) {
                                    extras.putBoolean("enablePendingPurchases", true);
                                }
                                if (!firstSku.d().isEmpty()) {
                                    extras.putString("skuDetailsToken", firstSku.d());
                                }
                                ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                ArrayList<String> offerIdTokens = new ArrayList<>();
                                int skuCount = skus.size();
                                int tokenIndex = 0;
                                boolean hasOfferIdToken = false;
                                while (tokenIndex < skuCount) {
                                    Object item = skus.get(tokenIndex);
                                    tokenIndex++;
                                    SkuDetails sku = (SkuDetails) item;
                                    if (!sku.d().isEmpty()) {
                                        skuDetailsTokens.add(sku.d());
                                    }
                                    // A missing or unparsable offer_id_token adds "", which keeps
                                    // offerIdTokens index-aligned with skus.
                                    String originalJson = sku.a;
                                    String offerIdToken = "";
                                    try {
                                        offerIdToken = new JSONObject(originalJson).optString("offer_id_token");
                                    } catch (JSONException ex) {}
                                    offerIdTokens.add(offerIdToken);
                                    hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                                }
                                if (!skuDetailsTokens.isEmpty()) {
                                    extras.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                }
                                // Offer tokens are sent only when at least one is non-empty. They
                                // then require clientImpl.r, or else the flow fails with y.i.
                                if (hasOfferIdToken) {
                                    if (!clientImpl.r) {
                                        result = y.i;
                                        break failed;
                                    }
                                    extras.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                }
                                if (!TextUtils.isEmpty(firstSku.c())) {
                                    extras.putString("skuPackageName", firstSku.c());
                                }
                                if (!TextUtils.isEmpty(clientImpl.u)) {
                                    extras.putString("accountName", clientImpl.u);
                                }
                                // The first SKU goes to the callable directly. Only the remaining
                                // SKUs are listed here, by their a() value.
                                if (skus.size() > 1) {
                                    ArrayList<String> additionalSkus = new ArrayList<>(skus.size() - 1);
                                    for (int skuIndex = 1; skuIndex < skus.size(); skuIndex++) {
                                        additionalSkus.add(((SkuDetails) skus.get(skuIndex)).a());
                                    }
                                    extras.putStringArrayList("additionalSkus", additionalSkus);
                                }
                                // Forwards the caller's PROXY_PACKAGE extra. A package that is not
                                // installed is recorded as "package not found" instead of aborting
                                // the flow.
                                if (!TextUtils.isEmpty(activity.getIntent().getStringExtra("PROXY_PACKAGE"))) {
                                    String proxyPackage = activity.getIntent().getStringExtra("PROXY_PACKAGE");
                                    extras.putString("proxyPackage", proxyPackage);
                                    try {
                                        extras.putString("proxyPackageVersion",
                                                clientImpl.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                    } catch (PackageManager.NameNotFoundException ex) {
                                        extras.putString("proxyPackageVersion", "package not found");
                                    }
                                }
                                // The default is 6. clientImpl.n gives 9 and takes precedence over
                                // flowParams.h, which gives 7.
                                int apiVersion = 6;
                                if (clientImpl.n) {
                                    apiVersion = 9;
                                } else if (flowParams.h) {
                                    apiVersion = 7;
                                }
                                callable = new n0(clientImpl, apiVersion, firstSku, skuType, flowParams, extras);
                            } else {
                                callable = hasOldSku != 0 ? new m0(clientImpl, flowParams, firstSku)
                                        : new q(clientImpl, firstSku, skuType);
                            }
                            // Both the submission and the wait use a 5000 ms limit. A slow
                            // response takes the timeout path below.
                            Future future = clientImpl.d(callable, 5000L, null);
                            try {
                                Bundle response = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                int responseCode = l.g.a.b.a.a.a.a(response, "BillingClient");
                                String debugMessage = l.g.a.b.a.a.a.f(response, "BillingClient");
                                // A non-zero code is delivered through the listener chain and
                                // skips clientImpl.c.
                                if (responseCode != 0) {
                                    // Capacity 52 is the 41-character prefix plus up to 11
                                    // characters for an int, as in -2147483648.
                                    l.g.a.b.a.a.a.g("BillingClient",
                                            new StringBuilder(52).append("Unable to buy item, Error response code: ")
                                            .append(responseCode).toString());
                                    BillingResult.Builder builder = BillingResult.newBuilder();
                                    builder.a = responseCode;
                                    builder.b = debugMessage;
                                    result = builder.build();
                                    clientImpl.d_3.b.a_4.a(result, null);
                                    break launched;
                                }
                                // On success, the returned BUY_INTENT is handed to
                                // ProxyBillingActivity, which is started from the AppState
                                // activity.
                                Intent intent = new Intent(activity, ProxyBillingActivity.class);
                                intent.putExtra("BUY_INTENT", (PendingIntent) response.getParcelable("BUY_INTENT"));
                                activity.startActivity(intent);
                            } catch (TimeoutException | CancellationException ex) {
                                // This catch must stay before the general Exception catch, or Java
                                // rejects it. 68 is the literal text: 50 characters before the SKU
                                // list and 18 after it.
                                int capacity = String.valueOf(skuList).length() + 68;
                                l.g.a.b.a.a.a.g("BillingClient",
                                        new StringBuilder(capacity)
                                        .append("Time out while launching billing flow: ; for sku: ").append(skuList)
                                        .append("; try to reconnect").toString());
                                result = y.n;
                                break failed;
                            } catch (Exception ex) {
                                // 69 follows the same count, because "Exception" is one character
                                // longer than "Time out".
                                int capacity = String.valueOf(skuList).length() + 69;
                                l.g.a.b.a.a.a.g("BillingClient",
                                        new StringBuilder(capacity)
                                        .append("Exception while launching billing flow: ; for sku: ").append(skuList)
                                        .append("; try to reconnect").toString());
                                // Any other exception takes the disconnected path, so result
                                // becomes y.m.
                                break disconnected;
                            }
                            // The buy intent was started. Its result, y.l_3, is logged but not
                            // passed to clientImpl.c.
                            result = y.l_3;
                            break launched;
                        }
                    }
                    result = y.m;
                }
                clientImpl.c(result);
            }
            // Every path reaches this line, so result is always assigned here.
            Log.v("responseCode", String.valueOf(result.a));
        } else {
                // Any subStatus other than "false" opens the Play Store subscriptions page instead
                // of starting a purchase.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/account/subscriptions?sku=main_subscription&package=com.example.videographer"));
                startActivity(intent);
        }
    }
}
