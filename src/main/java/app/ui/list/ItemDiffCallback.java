package app.ui.list;

import androidx.recyclerview.widget.DiffUtil;

import app.search.recent.RecentSearch;

import u20.p_2;

/**
 * Both callbacks apply the same whole-entry comparison to the old and new entry.
 */
public final class ItemDiffCallback extends DiffUtil.ItemCallback<RecentSearch> {
    @Override
    public boolean a(RecentSearch oldItem, RecentSearch newItem) {
        return p_2.a(oldItem, newItem);
    }

    @Override
    public boolean b(RecentSearch oldItem, RecentSearch newItem) {
        return p_2.a(oldItem, newItem);
    }
}
