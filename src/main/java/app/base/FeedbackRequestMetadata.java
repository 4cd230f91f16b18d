package app.base;

/**
 * Immutable value whose equality and hash cover all five fields.
 */
public final class FeedbackRequestMetadata {
    @hk.c_2("packageId")
    private final int packageId;
    @hk.c_2("starRating")
    private final int starRating;
    @hk.c_2("type")
    private final int type;
    @hk.c_2("couponCode")
    private final String couponCode;
    @hk.c_2("responseText")
    private final String responseText;

    public FeedbackRequestMetadata(int packageId, int starRating, int type, String couponCode, String responseText) {
        // couponCode and responseText must be non-null, because hashCode calls hashCode on both.
        u20.p_2.f(couponCode, "couponCode");
        u20.p_2.f(responseText, "responseText");
        this.packageId = packageId;
        this.starRating = starRating;
        this.type = type;
        this.couponCode = couponCode;
        this.responseText = responseText;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof FeedbackRequestMetadata)) {
            return false;
        } else {
            FeedbackRequestMetadata that = (FeedbackRequestMetadata)other;
            if (this.packageId != that.packageId) {
                return false;
            } else if (this.starRating != that.starRating) {
                return false;
            } else if (this.type != that.type) {
                return false;
            } else if (!u20.p_2.a(this.couponCode, that.couponCode)) {
                return false;
            } else {
                return u20.p_2.a(this.responseText, that.responseText);
            }
        }
    }

    public int hashCode() {
        // Fields are combined with multiplier 31 in the same order equals compares them.
        int result = this.packageId;
        result = result * 31 + this.starRating;
        result = result * 31 + this.type;
        result = result * 31 + this.couponCode.hashCode();
        return result * 31 + this.responseText.hashCode();
    }

    public String toString() {
        int packageId = this.packageId;
        int starRating = this.starRating;
        int type = this.type;
        String couponCode = this.couponCode;
        String responseText = this.responseText;
        // The coupon code and response text appear unmasked in the string.
        return "FeedbackRequestMetadata(packageId=" + packageId + ", starRating=" + starRating + ", type=" + type + ", couponCode=" + couponCode + ", responseText=" + responseText + ")";
    }
}
