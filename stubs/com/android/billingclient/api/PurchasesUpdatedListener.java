/* Stand-in for Play Billing's PurchasesUpdatedListener (a store service that cannot be reached here). */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
