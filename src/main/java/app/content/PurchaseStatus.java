/*
 * Gson model of a purchase check: the purchased and expired flags, an expiry value, the subject
 * catalog under the JSON key cc, and the most recent parent package. Every field is read-only once
 * parsed.
 */
package app.content;

import com.google.gson.annotations.SerializedName;
import com.torvador.modules.storefront.model.ParentPackage;

public class PurchaseStatus {
    @SerializedName("cc")
    private SubjectGroup catalog;
    @SerializedName("expired")
    private boolean expired;
    @SerializedName("purchased")
    private boolean purchased;
    @SerializedName("recentParentInfo")
    private ParentPackage recentParentInfo;

    /**
     * A primitive long, so Gson leaves it at 0 when the JSON has no expiryDate.
     */
    @SerializedName("expiryDate")
    private long expiryDate;
    public SubjectGroup getCatalog() {
        return this.catalog;
    }

    public long getExpiryDate() {
        return this.expiryDate;
    }

    public ParentPackage getRecentParentInfo() {
        return this.recentParentInfo;
    }

    public boolean isExpired() {
        return this.expired;
    }

    public boolean isPurchased() {
        return this.purchased;
    }
}
