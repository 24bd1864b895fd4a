// Stand-in for Google Play Billing (not rebuilt here): answers unpaid; only test code can report a purchase.
package com.android.billingclient.api;

public final class Purchase {
    public static final class PurchaseState {
        private PurchaseState() {}
        public static final int PURCHASED = 1;
    }

    private final String productId;
    private final int purchaseState;

    /** Only test code makes purchases. */
    Purchase(String productId, int purchaseState) {
        this.productId = productId;
        this.purchaseState = purchaseState;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    @Override
    public String toString() {
        return "Purchase{productId=" + productId + ", purchaseState=" + purchaseState + "}";
    }
}
