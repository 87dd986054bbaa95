/*
 * Stand-in for Play Billing's SkuDetails (a store service that cannot be reached here): the
 * product the stand-in client knows. The app only holds it and hands it to a buy flow.
 */
package com.android.billingclient.api;

public final class SkuDetails {
    final String sku;
    final String type;

    SkuDetails(String sku, String type) {
        this.sku = sku;
        this.type = type;
    }

    @Override
    public String toString() {
        return "SkuDetails: " + sku + " (" + type + ")";
    }
}
