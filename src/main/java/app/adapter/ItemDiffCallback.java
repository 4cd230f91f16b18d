/*
 * Lets DiffUtil compare old and new SelectableItem rows when ItemSelectAdapter receives a new
 * list, with both checks using the items' null-safe equals.
 */
package app.adapter;

import androidx.recyclerview.widget.DiffUtil;

import app.viewmodel.SelectableItem;

import kotlin.jvm.internal.Intrinsics;

public final class ItemDiffCallback extends DiffUtil.ItemCallback<SelectableItem> {
    @Override
    public boolean areItemsTheSame(SelectableItem selectableItem, SelectableItem selectableItem2) {
        Intrinsics.checkNotNullParameter(selectableItem, "oldItem");
        Intrinsics.checkNotNullParameter(selectableItem2, "newItem");
        // Identity is also plain equals, so an item whose compared fields changed counts as a
        // removal plus an insertion, never as an in-place change.
        return Intrinsics.areEqual(selectableItem, selectableItem2);
    }

    @Override
    public boolean areContentsTheSame(SelectableItem selectableItem, SelectableItem selectableItem2) {
        Intrinsics.checkNotNullParameter(selectableItem, "oldItem");
        Intrinsics.checkNotNullParameter(selectableItem2, "newItem");
        return Intrinsics.areEqual(selectableItem, selectableItem2);
    }
}
