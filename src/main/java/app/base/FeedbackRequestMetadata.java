package app.base;

/**
 * Holds an immutable feedback request whose fields Gson serializes under the names in the
 * annotations. It compares equal field by field and builds a 31-based hash, so two instances with
 * the same values act as the same key. Both string fields are required to be non-null by the
 * constructor.
 */
public final class FeedbackRequestMetadata {
    @com.google.gson.annotations.SerializedName("packageId")
    private final int packageId;
    @com.google.gson.annotations.SerializedName("starRating")
    private final int starRating;
    @com.google.gson.annotations.SerializedName("type")
    private final int type;
    @com.google.gson.annotations.SerializedName("couponCode")
    private final String couponCode;
    @com.google.gson.annotations.SerializedName("responseText")
    private final String responseText;

    public FeedbackRequestMetadata(int packageId, int starRating, int type, String couponCode, String responseText) {
        // Throws at once when couponCode or responseText is null, so later calls to hashCode can
        // read them without a null check.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(couponCode, "couponCode");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(responseText, "responseText");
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
            // Compares the three ints first and the two strings only after that, stopping at the
            // first mismatch.
            if (this.packageId != that.packageId) {
                return false;
            } else if (this.starRating != that.starRating) {
                return false;
            } else if (this.type != that.type) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.couponCode, that.couponCode)) {
                return false;
            } else {
                return kotlin.jvm.internal.Intrinsics.areEqual(this.responseText, that.responseText);
            }
        }
    }

    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31: packageId 1, starRating 2 and
        // type 3 give (1·31+2)·31+3 = 1026 before the string hashes are added.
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
        return "FeedbackRequestMetadata(packageId=" + packageId + ", starRating=" + starRating + ", type=" + type + ", couponCode=" + couponCode + ", responseText=" + responseText + ")";
    }
}
