package app.adapter;

import androidx.recyclerview.widget.DiffUtil;

import app.viewmodel.SelectableItem;

import kotlin.jvm.internal.Intrinsics;

public final class SingleItemDiffCallback extends DiffUtil.ItemCallback<SelectableItem> {
    /**
     * Both overrides give one answer for any old and new pair. Change them together or the two
     * checks disagree.
     */
    @Override
    public boolean a(SelectableItem selectableItem, SelectableItem selectableItem2) {
        Intrinsics.f(selectableItem, "oldItem");
        Intrinsics.f(selectableItem2, "newItem");
        return Intrinsics.a(selectableItem, selectableItem2);
    }

    @Override
    public boolean b(SelectableItem selectableItem, SelectableItem selectableItem2) {
        Intrinsics.f(selectableItem, "oldItem");
        Intrinsics.f(selectableItem2, "newItem");
        return Intrinsics.a(selectableItem, selectableItem2);
    }
}
