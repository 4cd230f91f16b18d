/*
 * Shows paged ContentRecord entries, each labelled with the display name SearchTags gives for its
 * category id. A tapped row's record goes to clickListener. SearchTagDiffCallback decides item
 * identity as pages load and change. Taps before setClickListener is called, or on a row never
 * bound, are ignored.
 */
package app.ui.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.RecentSuggestionItemBinding;
import app.storefront.content.ContentRecord;

import com.torvador.modules.search.content.db.content.SearchTags;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class SearchTagAdapter extends PagedListAdapter<ContentRecord, SearchTagAdapter.SearchTagViewHolder> {

    public Function1<? super ContentRecord, Unit> clickListener;

    public SearchTagAdapter() {
        super(new SearchTagDiffCallback());
    }

    public final void setClickListener(Function1<? super ContentRecord, Unit> listener) {
        this.clickListener = listener;
    }

    @Override
    public void onBindViewHolder(SearchTagViewHolder holder, int position) {
        ContentRecord item = getItem(position);
        // PagedListAdapter returns null for placeholders that are not loaded yet; such rows are
        // left unbound.
        if (item != null) {
            holder.bind(item);
        }
    }

    @Override
    public SearchTagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecentSuggestionItemBinding binding = RecentSuggestionItemBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false);
        return new SearchTagViewHolder(binding);
    }

    public final class SearchTagViewHolder extends RecyclerView.ViewHolder {

        public final RecentSuggestionItemBinding binding;

        public SearchTagViewHolder(RecentSuggestionItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.setClickListener(view -> onRootClick(binding, SearchTagAdapter.this, view));
        }

        public final void bind(ContentRecord item) {
            RecentSuggestionItemBinding binding = this.binding;
            // The record is stored in the binding variable named suggestionListener, and
            // onRootClick reads it back from there.
            binding.setSuggestionListener(item);
            binding.titleText.setText(SearchTags.Companion.getDisplayNameById(item.getCategoryId()));
            binding.executePendingBindings();
        }

        // Passes the bound record to the adapter's click listener
        public static void onRootClick(RecentSuggestionItemBinding binding, SearchTagAdapter adapter, View it) {
            ContentRecord suggestion = binding.getSuggestionListener();
            if (suggestion != null) {
                Function1<? super ContentRecord, Unit> clickListener = adapter.clickListener;
                if (clickListener != null) {
                    clickListener.invoke(suggestion);
                }
            }
        }

    }
}
