/*
 * Diffs pages of products for ProductPagingAdapter. Both checks compare getId() with ==, the same
 * rule ProductDiffCallback uses.
 */
package app.adapters;

import androidx.recyclerview.widget.DiffUtil;

import com.torvador.modules.nativestore.searchNew.repo.response.ProductData;

import kotlin.jvm.internal.Intrinsics;

public final class ProductItemDiffCallback extends DiffUtil.ItemCallback<ProductData> {
    @Override
    public boolean areItemsTheSame(ProductData oldItem, ProductData newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return oldItem.getId() == newItem.getId() ;
    }

    @Override
    public boolean areContentsTheSame(ProductData oldItem, ProductData newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // A product that changes but keeps its id counts as unchanged, so its row keeps the old
        // data until it is bound again for another reason.
        return oldItem.getId() == newItem.getId();
    }
}
