/* Stand-in for Play Billing's SkuDetailsParams (a store service that cannot be reached here). */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class SkuDetailsParams {
    String type;
    List<String> skus;

    private SkuDetailsParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final SkuDetailsParams params = new SkuDetailsParams();

        public Builder setSkusList(List<String> skus) {
            params.skus = new ArrayList<>(skus);
            return this;
        }

        public Builder setType(String type) {
            params.type = type;
            return this;
        }

        public SkuDetailsParams build() {
            if (params.type == null) {
                throw new IllegalArgumentException("SKU type must be set");
            }
            if (params.skus == null) {
                throw new IllegalArgumentException("SKU list must be set");
            }
            return params;
        }
    }
}
