/*
 * Diffs string lists keyed by the string itself. Identity and content are both plain equality, so
 * any edit to a string shows up as one entry removed and another inserted, not as an in-place
 * change.
 */
package app.mycontent;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

public final class StringKeyDiffCallback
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
