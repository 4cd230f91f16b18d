/*
 * Diffs trending lists for TrendingAdapter. Intrinsics.areEqual compares the keys null-safely, so
 * two entries that both have null keys count as the same.
 */
package app.adapters;

import androidx.recyclerview.widget.DiffUtil;

import com.torvador.modules.nativestore.searchNew.repo.response.TrendingData;

import kotlin.jvm.internal.Intrinsics;

/**
 * Both checks depend on getKey() only. The == true turns the result of Intrinsics.areEqual into a
 * primitive boolean.
 */
public final class TrendingDiffCallback extends DiffUtil.ItemCallback<TrendingData> {
    @Override
    public boolean areItemsTheSame(TrendingData oldItem, TrendingData newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return Intrinsics.areEqual(oldItem.getKey(), newItem.getKey())==true;
    }

    @Override
    public boolean areContentsTheSame(TrendingData oldItem, TrendingData newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // As in areItemsTheSame, an entry whose key is unchanged is not rebound by the diff,
        // whatever else about it changes.
        return Intrinsics.areEqual(oldItem.getKey(), newItem.getKey())==true;
    }
}
