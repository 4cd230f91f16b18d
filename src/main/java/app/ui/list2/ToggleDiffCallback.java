package app.ui.list2;

import androidx.recyclerview.widget.i_2;

import app.viewmodel.SelectableItem;

import u20.p_2;

public final class ToggleDiffCallback extends i_2.f_2<SelectableItem> {

    @Override
    public boolean a(SelectableItem oldItem, SelectableItem newItem) {
        p_2.f(oldItem, "oldItem");
        p_2.f(newItem, "newItem");
        // Items with equal hash codes count as matching here.
        return oldItem.hashCode() == newItem.hashCode();
    }

    @Override
    public boolean b(SelectableItem oldItem, SelectableItem newItem) {
        p_2.f(oldItem, "oldItem");
        p_2.f(newItem, "newItem");
        // Id plus current selection. Two items with the same id but different selection states do
        // not match.
        return oldItem.getId() == newItem.getId() && oldItem.getIsSelected().h() == newItem.getIsSelected().h();
    }

}
