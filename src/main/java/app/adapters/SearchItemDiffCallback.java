/*
 * Diffs recent-search lists by getSearchId() alone, using == in both checks. Entries with the same
 * id count as the same item with unchanged contents.
 */
package app.adapters;

import androidx.recyclerview.widget.DiffUtil;

import recentsearch.RecentSearch;

import kotlin.jvm.internal.Intrinsics;

public final class SearchItemDiffCallback extends DiffUtil.ItemCallback<RecentSearch> {
    @Override
    public boolean areItemsTheSame( RecentSearch oldItem,  RecentSearch newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return oldItem.getSearchId() == newItem.getSearchId() ;
    }

    @Override
    public boolean areContentsTheSame( RecentSearch oldItem,  RecentSearch newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // A search that keeps its id but changes in any other field is not rebound by the diff.
        return oldItem.getSearchId() == newItem.getSearchId();
    }
}
