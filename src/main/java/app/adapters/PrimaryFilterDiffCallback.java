/*
 * Tells ListAdapter how to diff primary filter lists. Two models are the same item, and have the
 * same contents, exactly when their getFilter() values are equal, and Intrinsics.areEqual compares
 * them null-safely.
 */
package app.adapters;

import androidx.recyclerview.widget.DiffUtil;

import com.torvador.modules.nativestore.searchNew.repo.response.PrimaryFilterModel;

import kotlin.jvm.internal.Intrinsics;

public final class PrimaryFilterDiffCallback extends DiffUtil.ItemCallback<PrimaryFilterModel> {
    @Override
    public boolean areItemsTheSame(PrimaryFilterModel oldItem, PrimaryFilterModel newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return Intrinsics.areEqual(oldItem.getFilter(), newItem.getFilter());
    }

    @Override
    public boolean areContentsTheSame(PrimaryFilterModel oldItem, PrimaryFilterModel newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // The selected flag is not compared, so a model whose only change is its selection is not
        // rebound by the diff.
        return Intrinsics.areEqual(oldItem.getFilter(), newItem.getFilter());
    }
}
