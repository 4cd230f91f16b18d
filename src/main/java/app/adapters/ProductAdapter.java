/*
 * Shows products in a RecyclerView list backed by ListAdapter, which diffs each submitted list
 * with ProductDiffCallback. onCreateViewHolder inflates one item binding per holder, and
 * onBindViewHolder pushes the product at that position into it. The click listener that the
 * holder's constructor sets on the binding reads the product back from the binding. Clicks reach
 * onItemClickListener with the product and the holder's adapter position.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ListAdapter;

import app.binding.ProductItemViewBinding;

import com.torvador.modules.nativestore.searchNew.repo.response.ProductData;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public final class ProductAdapter extends ListAdapter<ProductData, ProductAdapter.ProductViewHolder> {
    /**
     * Read when a click happens, not at bind time, so a listener set after rows are shown still
     * takes effect.
     */
    public kotlin.jvm.functions.Function2<? super ProductData, ? super Integer, Unit> onItemClickListener;
    public final void setOnItemClickListener(kotlin.jvm.functions.Function2<? super ProductData, ? super Integer, Unit> listener){
        this.onItemClickListener = listener;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ProductItemViewBinding binding = ProductItemViewBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false
        );
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(\n               …rent, false\n            )");
        return new ProductViewHolder(binding);
    }

    public ProductAdapter(){
        super(new ProductDiffCallback());
    }

    public final class ProductViewHolder extends RecyclerView.ViewHolder {
        public final ProductItemViewBinding binding;

        public ProductViewHolder(ProductItemViewBinding binding) {
            super(binding.getRoot());

            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
            // The handler is set once per holder and reads the bound product at click time, so it
            // stays correct after the holder is rebound. A click before the first bind finds null
            // and does nothing.
            this.binding.setClickListener((view) -> {
                // This lambda will be called when item is clicked
                ProductData product = binding.getProduct();
                if (product != null) {
                    kotlin.jvm.functions.Function2<? super ProductData, ? super Integer, Unit> clickListener = onItemClickListener;
                    if (clickListener != null) {
                        clickListener.invoke(product, ProductViewHolder.this.getAdapterPosition());
                    }
                }
            });

        }

        public final void bind(ProductData item) {
            Intrinsics.checkNotNullParameter(item, "item");
            binding.setProduct(item);
            // executePendingBindings applies the new product at once instead of on the next frame,
            // so the row holds the right data when it is measured.
            binding.executePendingBindings();
        }
    }


    @Override
    public void onBindViewHolder(final ProductViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ProductData item = getItem(position);
        if (item != null) {
            holder.bind(item);
        }

    }
}
