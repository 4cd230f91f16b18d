package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ProductItemViewBinding;

import com.torvador.modules.nativestore.searchNew.repo.response.ProductData;

import kotlin.Unit;

import androidx.paging.PagingDataAdapter;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

/**
 * Paged product list. Items are read through the paging getItem(position), which may be null, and the click
 * listener receives only the product.
 */
public final class ProductPagingAdapter extends PagingDataAdapter<ProductData, ProductPagingAdapter.ProductPagingViewHolder> {

    public Function1<? super ProductData, Unit> onItemClickListener;
    public final void setOnItemClickListener(Function1<? super ProductData, Unit> listener){
        this.onItemClickListener = listener;
    }

    @Override
    public ProductPagingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ProductItemViewBinding binding = ProductItemViewBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false
        );
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(\n               …rent, false\n            )");
        return new ProductPagingViewHolder(binding);
    }


    public ProductPagingAdapter() {
        super(new ProductItemDiffCallback(), null, null, 6, null);
    }

    public final class ProductPagingViewHolder extends RecyclerView.ViewHolder {
        public final ProductItemViewBinding binding;

        public ProductPagingViewHolder(ProductItemViewBinding binding) {
            super(binding.getRoot());

            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
            // Registered once per holder; the product is read at click time, so it tracks
            // recycling.
            this.binding.setClickListener((view) -> {
                // This lambda will be called when item is clicked
                ProductData product = binding.getProduct();
                if (product != null) {
                    Function1<? super ProductData, Unit> clickListener = onItemClickListener;
                    if (clickListener != null) {
                        clickListener.invoke(product);
                    }
                }
            });

        }

        public final void bind(ProductData item) {
            Intrinsics.checkNotNullParameter(item, "item");
            binding.setProduct(item);
            binding.executePendingBindings();

            // Both branches must set visibility, because holders are reused: a holder that showed
            // a free item would otherwise keep the subtitle. Null or false hides it.
            if(Intrinsics.areEqual(item.getFreeContent(), Boolean.TRUE)){
                binding.subtitleText.setVisibility(View.VISIBLE);
            }else {
                binding.subtitleText.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void onBindViewHolder(final ProductPagingViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Paged lookup can yield null; such rows keep whatever was bound before.
        ProductData item = getItem(position);
        if (item != null) {
            holder.bind(item);
        }

    }

}
