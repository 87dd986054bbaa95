/* Stand-in for Play Billing's SkuDetailsResponseListener (a store service that cannot be reached here). */
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
