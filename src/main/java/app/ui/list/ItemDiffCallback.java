/*
 * Tells ListAdapter that two RecentSearch entries are the same item, with the same contents,
 * exactly when they are equal by equals, two nulls counting as equal.
 */
package app.ui.list;

import androidx.recyclerview.widget.DiffUtil;

import app.search.recent.RecentSearch;

import kotlin.jvm.internal.Intrinsics;

public final class ItemDiffCallback extends DiffUtil.ItemCallback<RecentSearch> {
    @Override
    public boolean areContentsTheSame(RecentSearch oldItem, RecentSearch newItem) {
        return Intrinsics.areEqual(oldItem, newItem);
    }

    @Override
    public boolean areItemsTheSame(RecentSearch oldItem, RecentSearch newItem) {
        return Intrinsics.areEqual(oldItem, newItem);
    }
}
