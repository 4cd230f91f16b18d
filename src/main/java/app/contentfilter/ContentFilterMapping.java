/*
 * Immutable value object tying a content id to a filter type under its own id and an order id
 * string. All four fields take part in equals and hashCode. Two mappings are equal only when every
 * field matches. Because every field is final, a mapping's hash cannot change after it is put in a
 * set.
 */
package app.contentfilter;

import kotlin.jvm.internal.Intrinsics;

public final class ContentFilterMapping {

    public final long contentId;
    public final long id;
    public final String orderId;
    public final int filterTypeId;

    public ContentFilterMapping(final long id, final int filterTypeId, final String orderId,
                                final long contentId) {
        // A null orderId is rejected up front, since both equals and hashCode rely on it; hashCode
        // calls orderId.hashCode() directly.
        Intrinsics.checkNotNullParameter(orderId, "orderId");
        this.id = id;
        this.filterTypeId = filterTypeId;
        this.orderId = orderId;
        this.contentId = contentId;
    }

    public final long getContentId() {
        return this.contentId;
    }

    public final int getFilterTypeId() {
        return this.filterTypeId;
    }

    public final long getId() {
        return this.id;
    }

    public final String getOrderId() {
        return this.orderId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ContentFilterMapping)) {
            return false;
        }
        final ContentFilterMapping mapping = (ContentFilterMapping) other;
        if (this.id != mapping.id) {
            return false;
        }
        if (this.filterTypeId != mapping.filterTypeId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.orderId, mapping.orderId)) {
            return false;
        }
        return this.contentId == mapping.contentId;
    }

    @Override
    public int hashCode() {
        // Example: id 1, type 2, orderId "a" and contentId 3 give ((1*31+2)*31+97)*31+3 = 34723.
        return ((((Long.hashCode(this.id) * 31) + this.filterTypeId) * 31) + this.orderId.hashCode()) * 31 + Long.hashCode(
                this.contentId);
    }

    @Override
    public String toString() {
        return "ContentFilterMapping(id=" + this.id + ", filterTypeId=" + this.filterTypeId + ", orderId=" + this.orderId + ", contentId=" + this.contentId + ")";
    }
}
