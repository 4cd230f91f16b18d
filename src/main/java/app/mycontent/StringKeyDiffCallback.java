package app.mycontent;

import androidx.recyclerview.widget.DiffUtil;

import u20.p_2;

/**
 * Same two checks as StringItemDiffCallback: both compare the strings with equals.
 */
public final class StringKeyDiffCallback
extends DiffUtil.ItemCallback<String> {
    @Override
    public boolean a(String oldItem, String newItem) {
        p_2.f(oldItem, "oldItem");
        p_2.f(newItem, "newItem");
        return p_2.a(oldItem, newItem);
    }

    @Override
    public boolean b(String oldItem, String newItem) {
        p_2.f(oldItem, "oldItem");
        p_2.f(newItem, "newItem");
        return p_2.a(oldItem, newItem);
    }
}
