package app.storefront.content;

import kotlin.jvm.internal.Intrinsics;

/**
 * This class is used to store the category mappings for the contents.
 */
public final class ContentCategoryMapping {
    /**
     * Together with the order id this serves as an identifier of the row.
     */
    public final long contentId;

    /**
     * Together with the content id this serves as an identifier of the row.
     */
    public final String orderId;

    /**
     * Reference to the subCategory id.
     */
    public final int subCategoryId;

    public ContentCategoryMapping(long contentId, String orderId, int subCategoryId) {
        this.contentId = contentId;
        this.orderId = orderId;
        this.subCategoryId = subCategoryId;
    }

    public long getContentId() {
        return this.contentId;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public int getSubCategoryId() {
        return this.subCategoryId;
    }

    /**
     * All three fields take part, so one content listed under two subcategories gives two distinct
     * mappings.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ContentCategoryMapping)) return false;

        ContentCategoryMapping that = (ContentCategoryMapping) other;
        if (this.contentId != that.contentId) return false;
        if (!Intrinsics.areEqual(this.orderId, that.orderId)) return false;
        if (this.subCategoryId != that.subCategoryId) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Same fields and order as equals. For contentId 1, orderId "A" (hash 65) and
        // subCategoryId 2, the result is (1*31+65)*31+2 = 2978.
        return (Long.hashCode(contentId) * 31 + orderId.hashCode()) * 31 + subCategoryId;
    }

    @Override
    public String toString() {
        return "ContentCategoryMapping(" +
                "contentId="+contentId+
                ", orderId=" + orderId +
                ", subCategoryId=" + subCategoryId +
                ")";
    }
}
