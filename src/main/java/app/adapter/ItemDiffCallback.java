package app.adapter;

import androidx.recyclerview.widget.DiffUtil;

import app.viewmodel.SelectableItem;

import kotlin.jvm.internal.Intrinsics;

public final class ItemDiffCallback extends DiffUtil.ItemCallback<SelectableItem> {
    /**
     * Both overrides return the same result for a given pair. Edit them together so the two checks
     * stay consistent.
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
