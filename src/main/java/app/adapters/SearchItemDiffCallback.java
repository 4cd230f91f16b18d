package app.adapters;

import androidx.recyclerview.widget.i_2;

import recentsearch.RecentSearch;

import u20.p_2;

/**
 * Identity and content both reduce to the search id, so an edited entry with the same id is
 * treated as unchanged.
 */
public final class SearchItemDiffCallback extends i_2.f_2<RecentSearch> {
    @Override
    public boolean a( RecentSearch oldItem,  RecentSearch newItem) {
        p_2.f(oldItem, "oldItem");
        p_2.f(newItem, "newItem");
        return oldItem.getSearchId() == newItem.getSearchId() ;
    }

    @Override
    public boolean b( RecentSearch oldItem,  RecentSearch newItem) {
        p_2.f(oldItem, "oldItem");
        p_2.f(newItem, "newItem");
        return oldItem.getSearchId() == newItem.getSearchId();
    }
}
