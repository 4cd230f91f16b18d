/*
 * Shows pages of ContentFilter rows, each with a checkbox, for picking several filters. The caller
 * submits a paged list together with the set of chosen ids and a position value, and at bind time
 * each row is marked selected if its id is in that set. A row click passes the stored position,
 * the row's id and the checkbox state to the listener, leaving updates to the set to the caller.
 * clearSelections unchecks every row by dropping the set and rebinding.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.FilterSubListBinding;

import app.contentfilter.ContentFilter;

import kotlin.Unit;

import java.util.Set;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

public final class PagedSelectAdapter extends PagedListAdapter<ContentFilter, PagedSelectAdapter.PagedViewHolder> {
    /**
     * Called with (selectedPosition, item id, checkbox checked); when null, clicks are ignored.
     */
    public Function3<? super Integer, ? super Long, ? super Boolean, Unit> listener;
    /**
     * Not changed by this adapter; it is only handed back to the listener as given in
     * submitListWithSelections.
     */
    public int selectedPosition;
    /**
     * Ids of the chosen filters; null until the first submit and after clearSelections, which
     * makes every row bind unselected.
     */
    public Set<Long> selections;

    public PagedSelectAdapter() {
        super(new PagedItemDiffCallback());
    }

    public final void setListener(Function3<? super Integer, ? super Long, ? super Boolean, Unit> listener) {
        this.listener = listener;
    }

    public final void submitListWithSelections(PagedList<ContentFilter> pagedList, Set<Long> selections, int selectedPosition) {
        Intrinsics.checkNotNullParameter(selections, "selections");
        super.submitList(pagedList);
        // Rows are bound on a later layout pass, so they read this new set and position.
        this.selections = selections;
        this.selectedPosition = selectedPosition;
    }

    public final void clearSelections() {
        this.selections = null;
        // Rebinds every row so bind sees the null set and unchecks each one.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(PagedViewHolder pagedViewHolder, int position) {
        Intrinsics.checkNotNullParameter(pagedViewHolder, "holder");
        ContentFilter item = getItem(position);
        // getItem returns null for a placeholder of a page not yet loaded, and such a row is left
        // unbound.
        if (item != null) {
            pagedViewHolder.bind(item);
        }
    }

    @Override
    public PagedViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        FilterSubListBinding binding = FilterSubListBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f\u2026.context), parent, false)");
        return new PagedViewHolder(binding);
    }

    public final class PagedViewHolder extends RecyclerView.ViewHolder {
        public final FilterSubListBinding binding;

        public PagedViewHolder(FilterSubListBinding filterSubListBinding) {
            super(filterSubListBinding.getRoot());
            Intrinsics.checkNotNullParameter(filterSubListBinding, "binding");
            this.binding = filterSubListBinding;
            this.binding.getRoot().setOnClickListener(view -> onItemClicked(filterSubListBinding, PagedSelectAdapter.this, view));
        }

        public static final void onItemClicked(FilterSubListBinding filterSubListBinding, PagedSelectAdapter pagedSelectAdapter, View view) {
            Intrinsics.checkNotNullParameter(filterSubListBinding, "$this_apply");
            Intrinsics.checkNotNullParameter(pagedSelectAdapter, "this$0");
            ContentFilter item = filterSubListBinding.getItem();
            if (item != null) {
                Function3 listener = pagedSelectAdapter.listener;
                if (listener != null) {
                    // The checkbox state is read at click time; this handler doesn't toggle it.
                    listener.invoke(Integer.valueOf(pagedSelectAdapter.selectedPosition), Long.valueOf(item.getId()), Boolean.valueOf(filterSubListBinding.checkBox.isChecked()));
                }
            }
        }

        public final void bind(ContentFilter contentFilter) {
            Intrinsics.checkNotNullParameter(contentFilter, "item");
            FilterSubListBinding filterSubListBinding = this.binding;
            Set selections = PagedSelectAdapter.this.selections;
            boolean selected = false;
            if (selections != null) {
                // With selections {3, 7}, a filter with id 7 binds selected and one with id 4 does
                // not.
                selected = selections.contains(Long.valueOf(contentFilter.getId()));
            }
            // The flag is written onto the ContentFilter object itself, which the layout then
            // reads through setItem.
            contentFilter.setSelected(selected);
            filterSubListBinding.setItem(contentFilter);
            filterSubListBinding.executePendingBindings();
        }
    }
}
