package app.adapters;

import androidx.recyclerview.widget.i_2;

import com.torvador.modules.nativestore.searchNew.repo.response.ProductData;

import u20.p_2;

/**
 * Same id-only comparison as ProductDiffCallback. This copy is the one the paging adapter uses.
 */
public final class ProductItemDiffCallback extends i_2.f_2<ProductData> {
    @Override
    public boolean a(ProductData oldItem, ProductData newItem) {
        p_2.f(oldItem, "oldItem");
        p_2.f(newItem, "newItem");
        return oldItem.getId() == newItem.getId() ;
    }

    @Override
    public boolean b(ProductData oldItem, ProductData newItem) {
        p_2.f(oldItem, "oldItem");
        p_2.f(newItem, "newItem");
        return oldItem.getId() == newItem.getId();
    }
}
