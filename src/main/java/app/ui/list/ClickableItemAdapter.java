/*
 * Shows RecentSearch entries in a RecyclerView through ListAdapter, with ItemDiffCallback deciding
 * list updates. Each holder's binding gets one click handler when the holder is created, and bind
 * only swaps the item it shows. On a click, the handler reads the current item back from the
 * binding and passes its search query to clickListener. Clicks made before setClickListener is
 * called, or on a binding with no item, are ignored.
 */
package app.ui.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ContentItemRecentSearchBinding;
import app.search.recent.RecentSearch;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class ClickableItemAdapter extends ListAdapter<RecentSearch, ClickableItemAdapter.ItemViewHolder> {

    /**
     * Read at click time rather than at bind time, so setting it later also applies to rows
     * already on screen.
     */
    public Function1<? super String, Unit> clickListener;

    public ClickableItemAdapter() {
        super(new ItemDiffCallback());
    }

    public final void setClickListener(Function1<? super String, Unit> listener) {
        this.clickListener = listener;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        RecentSearch item = getItem(position);
        holder.bind(item);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ContentItemRecentSearchBinding binding = ContentItemRecentSearchBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false);
        return new ItemViewHolder(binding);
    }

    public final class ItemViewHolder extends RecyclerView.ViewHolder {

        public final ContentItemRecentSearchBinding binding;

        public ItemViewHolder(ContentItemRecentSearchBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Set once per holder. Because onRootClick reads the item from the binding, a recycled
            // holder reports the entry it currently shows.
            binding.setClickListener(view -> onRootClick(binding, ClickableItemAdapter.this, view));
        }

        public final void bind(RecentSearch item) {
            ContentItemRecentSearchBinding binding = this.binding;
            binding.setItem(item);
            // Applies the new item immediately instead of waiting for the next frame, so a
            // recycled row does not briefly show its previous entry.
            binding.executePendingBindings();
        }

        // Passes the bound entry's search query to the adapter's click listener
        public static void onRootClick(ContentItemRecentSearchBinding binding, ClickableItemAdapter adapter, View it) {
            RecentSearch item = binding.getItem();
            if (item != null) {
                Function1<? super String, Unit> clickListener = adapter.clickListener;
                if (clickListener != null) {
                    clickListener.invoke(item.getSearchQuery());
                }
            }
        }

    }
}
