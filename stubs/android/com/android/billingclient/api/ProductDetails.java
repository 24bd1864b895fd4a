// Stand-in for Google Play Billing (not rebuilt here): answers unpaid; only test code can report a purchase.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public final class ProductDetails {
    private final String productId;
    private final List<SubscriptionOfferDetails> offers;

    ProductDetails(String productId) {
        this.productId = productId;
        this.offers = Collections.singletonList(new SubscriptionOfferDetails("offer-" + productId));
    }

    public String getProductId() {
        return productId;
    }

    /** A label taken from the id ("Weekly", "Monthly"), else the id itself. */
    public String getName() {
        if (productId.contains("weekly")) return "Weekly";
        if (productId.contains("monthly")) return "Monthly";
        return productId;
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return offers;
    }

    public static final class SubscriptionOfferDetails {
        private final String offerToken;

        private SubscriptionOfferDetails(String offerToken) {
            this.offerToken = offerToken;
        }

        public String getOfferToken() {
            return offerToken;
        }

        public PricingPhases getPricingPhases() {
            return new PricingPhases();
        }
    }

    public static final class PricingPhases {
        private PricingPhases() {}

        public List<PricingPhase> getPricingPhaseList() {
            return Collections.singletonList(new PricingPhase());
        }
    }

    /** No price is known here, so the formatted price is a plain label. */
    public static final class PricingPhase {
        private PricingPhase() {}

        public String getFormattedPrice() {
            return "Subscription";
        }
    }
}
