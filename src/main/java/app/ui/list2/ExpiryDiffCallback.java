/*
 * Decides how a paged list diffs content records. Two records are the same item when their content
 * ids and order ids both match. Their contents are the same only when the whole records are equal.
 * Intrinsics.areEqual is a null-safe equals, so a null order id on both sides still counts as a
 * match.
 */
package app.ui.list2;

import androidx.recyclerview.widget.DiffUtil;

import app.storefront.content.ContentRecord;

import kotlin.jvm.internal.Intrinsics;

public final class ExpiryDiffCallback extends DiffUtil.ItemCallback<ContentRecord> {

    @Override
    public boolean areContentsTheSame(ContentRecord oldItem, ContentRecord newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return Intrinsics.areEqual(oldItem, newItem);
    }

    @Override
    public boolean areItemsTheSame(ContentRecord oldItem, ContentRecord newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return oldItem.getContentId() == newItem.getContentId() && Intrinsics.areEqual(oldItem.getOrderId(), newItem.getOrderId());
    }
}
