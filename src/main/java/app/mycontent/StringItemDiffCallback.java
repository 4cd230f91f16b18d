/*
 * Diffs plain string lists in which a string is both its own identity and its content. Both checks
 * use equality, so an edited string is seen as a removal plus an insertion, never as a changed
 * row.
 */
package app.mycontent;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

public final class StringItemDiffCallback
extends DiffUtil.ItemCallback<String> {
    @Override
    public boolean areContentsTheSame(String oldItem, String newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return Intrinsics.areEqual(oldItem, newItem);
    }

    @Override
    public boolean areItemsTheSame(String oldItem, String newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return Intrinsics.areEqual(oldItem, newItem);
    }
}
