/* Stand-in for Play Billing's AcknowledgePurchaseResponseListener (a store service that cannot be reached here). */
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
