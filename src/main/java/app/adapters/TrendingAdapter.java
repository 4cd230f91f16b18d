/*
 * Shows trending entries in a RecyclerView list backed by ListAdapter and diffed with
 * TrendingDiffCallback. onBindViewHolder places each TrendingData into its holder's binding. The
 * click listener, installed once in the holder's constructor, reads the entry back and reports it
 * to onItemClickListener with the holder's adapter position.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ListAdapter;

import app.binding.TrendingItemBinding;

import com.torvador.modules.nativestore.searchNew.repo.response.TrendingData;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public final class TrendingAdapter extends ListAdapter<TrendingData,TrendingAdapter.TrendingViewHolder> {

    /**
     * Receives the clicked TrendingData and its position. It is read at click time and may be
     * null, in which case clicks are ignored.
     */
    public kotlin.jvm.functions.Function2<? super TrendingData, ? super Integer, Unit> onItemClickListener;
    public final void setOnItemClickListener(kotlin.jvm.functions.Function2<? super TrendingData, ? super Integer, Unit> listener){
        this.onItemClickListener = listener;
    }

    @Override
    public TrendingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        TrendingItemBinding binding = TrendingItemBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false
        );
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(\n               …rent, false\n            )");
        return new TrendingViewHolder(binding);
    }

    public TrendingAdapter(){
        super(new TrendingDiffCallback());
    }

    public final class TrendingViewHolder extends RecyclerView.ViewHolder {
        public final TrendingItemBinding binding;

        public TrendingViewHolder(TrendingItemBinding binding) {
            super(binding.getRoot());

            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
            // The handler reads trendingData from the binding instead of capturing an item here,
            // so it stays right after the holder is rebound to another row. Before the first bind
            // the value is null and the click is dropped.
            binding.setClickListener((view) -> {
                // This lambda will be called when item is clicked
                TrendingData trendingData = binding.getTrendingData();
                if(trendingData!=null){
                    kotlin.jvm.functions.Function2<? super TrendingData, ? super Integer, Unit> clickListener = onItemClickListener;
                    if (clickListener != null) {
                        clickListener.invoke(trendingData, TrendingViewHolder.this.getAdapterPosition());
                    }
                }

            });

        }

        public final void bind(TrendingData item) {
            Intrinsics.checkNotNullParameter(item, "item");
            binding.setTrendingData(item);
            binding.executePendingBindings();
        }
    }



    @Override
    public void onBindViewHolder(final TrendingViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The null check skips null entries in the current list and leaves the holder's earlier
        // data in place.
        TrendingData item = getItem(position);
        if (item != null) {
            holder.bind(item);
        }

    }
}
