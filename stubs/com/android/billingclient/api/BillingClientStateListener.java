/* Stand-in for Play Billing's BillingClientStateListener (a store service that cannot be reached here). */
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
