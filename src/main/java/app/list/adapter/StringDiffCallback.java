/*
 * Diffs plain strings, using the same null-safe equality for identity and contents. A changed
 * string is treated as one item removed and another inserted, never as an in-place update.
 */
package app.list.adapter;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

public final class StringDiffCallback extends DiffUtil.ItemCallback<String> {
    @Override
    public boolean areItemsTheSame(String oldItem, String newItem) {
        return Intrinsics.areEqual(oldItem, newItem);
    }

    @Override
    public boolean areContentsTheSame(String oldItem, String newItem) {
        return Intrinsics.areEqual(oldItem, newItem);
    }
}
