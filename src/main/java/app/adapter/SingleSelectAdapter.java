/*
 * Shows a list of SelectableItem rows for picking one option, with row 0 acting as the default.
 * The adapter tracks the selected row's index, while each item carries its own selected flag.
 * Clicks move the selection and report the clicked position to the listener.
 * submitListWithSelection sets both the list and the index from outside, and resetSelection
 * returns the choice to row 0. SingleItemDiffCallback compares rows.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.FilterSortBinding;

import app.viewmodel.SelectableItem;

import kotlin.Unit;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class SingleSelectAdapter extends ListAdapter<SelectableItem, SingleSelectAdapter.SingleViewHolder> {
    /**
     * Receives the clicked row's adapter position, not an item id.
     */
    public Function1<? super Integer, Unit> listener;
    /**
     * Starts at 0, matching the default row that resetSelection returns to.
     */
    public int selectedPosition;

    public SingleSelectAdapter() {
        super(new SingleItemDiffCallback());
    }

    public final void setListener(Function1<? super Integer, Unit> listener) {
        this.listener = listener;
    }

    /**
     * The list is submitted before the position is stored. selectedPosition must index a row in that list for
     * later clears to work.
     */
    public final void submitListWithSelection(List<SelectableItem> list, int selectedPosition) {
        Intrinsics.checkNotNullParameter(list, "list");
        super.submitList(list);
        this.selectedPosition = selectedPosition;
    }

    public final void resetSelection() {
        // Needs a non-empty list and an in-range selectedPosition, since getItem is called on both
        // the old index and 0. From index 3, item 3 is cleared, item 0 set, and the index becomes
        // 0; at 0 nothing changes.
        if (this.selectedPosition != 0) {
            getItem(this.selectedPosition).getIsSelected().set(false);
            this.selectedPosition = 0;
            getItem(0).getIsSelected().set(true);
        }
    }

    @Override
    public void onBindViewHolder(SingleViewHolder singleViewHolder, int position) {
        Intrinsics.checkNotNullParameter(singleViewHolder, "holder");
        Object item = getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
        singleViewHolder.bind((SelectableItem) item);
    }

    @Override
    public SingleViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Inflated without a parent, so layout params on the row's root in the XML are not
        // applied; RecyclerView gives the row default ones when adding it.
        FilterSortBinding binding = FilterSortBinding.inflate(LayoutInflater.from(viewGroup.getContext()));
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.from(parent.context))");
        return new SingleViewHolder(binding);
    }

    public final class SingleViewHolder extends RecyclerView.ViewHolder {
        public final FilterSortBinding binding;

        public SingleViewHolder(FilterSortBinding filterSortBinding) {
            super(filterSortBinding.getRoot());
            Intrinsics.checkNotNullParameter(filterSortBinding, "binding");
            this.binding = filterSortBinding;
            SingleViewHolder holder = this;
            this.binding.setClickListener(view -> onItemClicked(holder, SingleSelectAdapter.this, filterSortBinding, view));
        }

        public static final void onItemClicked(SingleViewHolder holder, SingleSelectAdapter adapter, FilterSortBinding itemBinding, View view) {
            Intrinsics.checkNotNullParameter(holder, "this$0");
            Intrinsics.checkNotNullParameter(adapter, "this$1");
            Intrinsics.checkNotNullParameter(itemBinding, "$this_apply");
            // Clicking the row that is already selected changes nothing and calls no listener.
            if (holder.getAdapterPosition() != adapter.selectedPosition) {
                SelectableItem viewModel = itemBinding.getViewModel();
                if (viewModel != null) {
                    // The new item is set before the old one is cleared: from row 1, clicking row
                    // 4 sets item 4, reports 4, clears item 1 and stores 4.
                    viewModel.getIsSelected().set(true);
                    Function1 listener = adapter.listener;
                    if (listener != null) {
                        listener.invoke(Integer.valueOf(holder.getAdapterPosition()));
                    }
                }
                // A negative index means there is no previous item to clear.
                if (adapter.selectedPosition >= 0) {
                    adapter.getItem(adapter.selectedPosition).getIsSelected().set(false);
                }
                adapter.selectedPosition = holder.getAdapterPosition();
            }
        }

        public final void bind(SelectableItem selectableItem) {
            Intrinsics.checkNotNullParameter(selectableItem, "item");
            FilterSortBinding filterSortBinding = this.binding;
            filterSortBinding.setViewModel(selectableItem);
            // Pushes the binding now so a recycled row shows its new item at once.
            filterSortBinding.executePendingBindings();
        }
    }
}
