/*
 * Treats two records as the same item when their content ids match and their order ids are equal,
 * and as unchanged only when the records are equal overall.
 */
package app.ui.list;

import androidx.recyclerview.widget.DiffUtil;

import app.storefront.content.ContentRecord;

import kotlin.jvm.internal.Intrinsics;

public final class SearchTagDiffCallback extends DiffUtil.ItemCallback<ContentRecord> {
    @Override
    public boolean areContentsTheSame(ContentRecord oldItem, ContentRecord newItem) {
        return Intrinsics.areEqual(oldItem, newItem);
    }

    @Override
    public boolean areItemsTheSame(ContentRecord oldItem, ContentRecord newItem) {
        return oldItem.getContentId() == newItem.getContentId() && Intrinsics.areEqual(oldItem.getOrderId(), newItem.getOrderId());
    }
}
