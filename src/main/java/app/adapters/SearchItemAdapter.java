/*
 * Shows recent searches in a RecyclerView list backed by ListAdapter, which diffs each submitted
 * list with SearchItemDiffCallback. In bind, each holder's binding gets the RecentSearch as its
 * viewModel. The click listener set in the holder's constructor reads that value back and passes
 * it, without a position, to onItemClickListener.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ListAdapter;

import app.binding.RecentSearchItemBinding;

import kotlin.Unit;

import recentsearch.RecentSearch;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class SearchItemAdapter extends ListAdapter<RecentSearch, SearchItemAdapter.SearchItemViewHolder> {
    /**
     * Stays null until setOnItemClickListener is called. It is read on every click, so it can be
     * swapped at any time.
     */
    public Function1<? super RecentSearch, Unit> onItemClickListener;
    public final void setOnItemClickListener(Function1<? super RecentSearch, Unit> listener){
        this.onItemClickListener = listener;
    }

    @Override
    public SearchItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        RecentSearchItemBinding binding = RecentSearchItemBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false
        );
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(\n               …rent, false\n            )");
        return new SearchItemViewHolder(binding);
    }

    public SearchItemAdapter(){
        super(new SearchItemDiffCallback());
    }


    public final class SearchItemViewHolder extends RecyclerView.ViewHolder {
        public final RecentSearchItemBinding binding;

        public SearchItemViewHolder(RecentSearchItemBinding binding) {
            super(binding.getRoot());

            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
            // The binding's viewModel variable holds the RecentSearch. A click before bind finds
            // null there and is ignored.
            this.binding.setClickListener((view) -> {
                // This lambda will be called when item is clicked
                RecentSearch recentSearch = binding.getViewModel();
                if(recentSearch!=null){
                    Function1<? super RecentSearch, Unit> clickListener = onItemClickListener;
                    if (clickListener != null) {
                        clickListener.invoke(recentSearch);
                    }
                }

            });
        }

        public final void bind(RecentSearch item) {
            Intrinsics.checkNotNullParameter(item, "item");
            binding.setViewModel(item);
            // Makes the binding apply the new RecentSearch now, so the row is correct before it is
            // laid out.
            binding.executePendingBindings();
        }
    }


    @Override
    public void onBindViewHolder(final SearchItemViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        RecentSearch item = getItem(position);
        if (item != null) {
            holder.bind(item);
        }

    }
}
