/*
 * Diffs product lists for ProductAdapter by id alone. Two products are the same item, and count as
 * having the same contents, when their getId() values match by ==.
 */
package app.adapters;

import androidx.recyclerview.widget.DiffUtil;

import com.torvador.modules.nativestore.searchNew.repo.response.ProductData;

import kotlin.jvm.internal.Intrinsics;

public final class ProductDiffCallback extends DiffUtil.ItemCallback<ProductData> {
    @Override
    public boolean areItemsTheSame(ProductData oldItem, ProductData newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return oldItem.getId()==newItem.getId();
    }

    @Override
    public boolean areContentsTheSame(ProductData oldItem, ProductData newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Contents are judged by id, so a product whose other fields change under the same id is
        // not rebound by the diff.
        return oldItem.getId()==newItem.getId();
    }
}
