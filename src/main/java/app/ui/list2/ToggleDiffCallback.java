/*
 * Diffs selectable items for a list adapter. Two items are the same only if both their id and
 * their current selected flag agree. Their contents match when their hash codes are equal. Because
 * selection is part of identity, flipping an item's flag makes the diff treat it as a different
 * item.
 */
package app.ui.list2;

import androidx.recyclerview.widget.DiffUtil;

import app.viewmodel.SelectableItem;

import kotlin.jvm.internal.Intrinsics;

public final class ToggleDiffCallback extends DiffUtil.ItemCallback<SelectableItem> {

    @Override
    public boolean areContentsTheSame(SelectableItem oldItem, SelectableItem newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return oldItem.hashCode() == newItem.hashCode();
    }

    @Override
    public boolean areItemsTheSame(SelectableItem oldItem, SelectableItem newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return oldItem.getId() == newItem.getId() && oldItem.getIsSelected().get() == newItem.getIsSelected().get();
    }

}
