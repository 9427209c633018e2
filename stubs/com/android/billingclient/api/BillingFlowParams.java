// Stand-in for the Play billing client: there is no store on this host to pay in, so billing is
// not rebuilt. Written from its one caller, SettingsActivity; see BillingClient for what it answers.
package com.android.billingclient.api;

public class BillingFlowParams {

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        public Builder setSkuDetails(SkuDetails skuDetails) {
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams();
        }
    }
}
