/*
 * Stand-in for Play Billing's BillingClient (com.android.billingclient.api, a store service that
 * cannot be reached here). It answers unpaid: it connects, knows the subscription
 * "main_subscription" ("subs"), holds no purchase, and a buy flow ends without one (USER_CANCELED).
 * Only a test's own call may give it a purchase (TEST_PURCHASES). Only the members the app calls.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BillingClient {
    /** The account's purchases: empty, unless a test adds one. */
    public static final List<Purchase> TEST_PURCHASES = new CopyOnWriteArrayList<>();

    private static final int OK = 0;
    private static final int USER_CANCELED = 1;

    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /** Connected, answered on the main thread as the library does. */
    public void startConnection(BillingClientStateListener stateListener) {
        new Handler(Looper.getMainLooper()).post(() -> stateListener.onBillingSetupFinished(new BillingResult(OK, "")));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> found = new ArrayList<>();
        if ("subs".equals(params.type) && params.skus.contains("main_subscription")) {
            found.add(new SkuDetails("main_subscription", "subs"));
        }
        responseListener.onSkuDetailsResponse(new BillingResult(OK, ""), found);
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(
                "subs".equals(skuType) ? new ArrayList<>(TEST_PURCHASES) : Collections.<Purchase>emptyList());
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        responseListener.onAcknowledgePurchaseResponse(new BillingResult(OK, ""));
    }

    /** The flow "opens" and the user leaves it: no purchase comes back. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        listener.onPurchasesUpdated(new BillingResult(USER_CANCELED,
                "Buy flow for " + params.skuDetails.sku + " ended without a purchase"), null);
        return new BillingResult(OK, "");
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            return new BillingClient(listener);
        }
    }
}
