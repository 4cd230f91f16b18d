/*
 * Shows a list of SelectableItem rows in a RecyclerView for picking a single option. The adapter
 * keeps the index of the selected row, and each row's selected flag lives on the item itself. A
 * row click marks its item selected, reports the item's id to the optional listener, clears the
 * previously selected item and moves selectedPosition to the clicked row. ItemDiffCallback
 * compares items when a new list is submitted.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ContentItemFilterListBinding;

import app.viewmodel.SelectableItem;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

public final class ItemSelectAdapter extends ListAdapter<SelectableItem, ItemSelectAdapter.ItemViewHolder> {
    /**
     * Optional; when null, clicks still move the selection but nothing is reported.
     */
    public Function1<? super Integer, Unit> listener;
    /**
     * Index of the selected row in the current list; a negative value means there is no row to
     * clear on the next click.
     */
    public int selectedPosition;

    public ItemSelectAdapter(int i) {
        super(new ItemDiffCallback());
        this.selectedPosition = i;
    }

    // Default-argument constructor: bit 0 of the mask selects the default position 0.
    public ItemSelectAdapter(int i, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        // For example (5, 1, null) ignores the 5 and starts at 0, while (5, 0, null) starts at 5.
        this((i2 & 1) != 0 ? 0 : i);
    }

    public final void setListener(Function1<? super Integer, Unit> listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Object item = getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
        holder.bind((SelectableItem) item);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView adds the row view itself.
        ContentItemFilterListBinding binding = ContentItemFilterListBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f\u2026.context), parent, false)");
        return new ItemViewHolder(binding);
    }

    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        public final ContentItemFilterListBinding binding;

        public ItemViewHolder(ContentItemFilterListBinding contentItemFilterListBinding) {
            super(contentItemFilterListBinding.getRoot());
            Intrinsics.checkNotNullParameter(contentItemFilterListBinding, "binding");
            this.binding = contentItemFilterListBinding;
            ItemViewHolder holder = this;
            this.binding.setClickListener(view -> onItemClicked(holder, ItemSelectAdapter.this, contentItemFilterListBinding, view));
        }

        public static final void onItemClicked(ItemViewHolder holder, ItemSelectAdapter adapter, ContentItemFilterListBinding itemBinding, View view) {
            Intrinsics.checkNotNullParameter(holder, "this$0");
            Intrinsics.checkNotNullParameter(adapter, "this$1");
            Intrinsics.checkNotNullParameter(itemBinding, "$this_apply");
            // A click on the row that is already selected does nothing, so the listener is not
            // called again for it.
            if (holder.getAdapterPosition() != adapter.selectedPosition) {
                SelectableItem filterModel = itemBinding.getFilterModel();
                if (filterModel != null) {
                    filterModel.getIsSelected().set(true);
                    Function1 listener = adapter.listener;
                    if (listener != null) {
                        // Reports the item's id, narrowed to int, not the row position.
                        listener.invoke(Integer.valueOf((int) filterModel.getId()));
                    }
                }
                // The old item is cleared after the new one is set: with selectedPosition 2 and a
                // click on row 4, item 4 is set, item 2 cleared, and selectedPosition becomes 4.
                if (adapter.selectedPosition >= 0) {
                    adapter.getItem(adapter.selectedPosition).getIsSelected().set(false);
                }
                // The position moves even when the row had no bound item.
                adapter.selectedPosition = holder.getAdapterPosition();
            }
        }

        public final void bind(SelectableItem selectableItem) {
            Intrinsics.checkNotNullParameter(selectableItem, "item");
            ContentItemFilterListBinding contentItemFilterListBinding = this.binding;
            contentItemFilterListBinding.setFilterModel(selectableItem);
            // Applies the new item to the views now rather than on the next frame, so a recycled
            // row never shows the previous item.
            contentItemFilterListBinding.executePendingBindings();
        }
    }
}
