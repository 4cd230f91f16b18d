/*
 * Shows selectable items as tags that toggle on click. Each holder binds its item into the layout.
 * A click flips the item's selected flag in place and reports the item id and new state through
 * onToggle. The busy flag gates clicks: the first accepted click sets it, and later clicks are
 * ignored until a caller clears it with setBusy(false).
 */
package app.ui.list2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ListAdapter;

import app.binding.SearchTagBinding;

import app.viewmodel.SelectableItem;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class ToggleItemAdapter extends ListAdapter<SelectableItem, ToggleItemAdapter.ToggleViewHolder> {

    /**
     * Receives the item id as an int and the selected state after the flip. It may be null, in
     * which case the flip still happens but nobody is told.
     */
    public Function2<? super Integer, ? super Boolean, Unit> onToggle;

    public final void setOnToggle(Function2<? super Integer, ? super Boolean, Unit> relCb) {
        onToggle = relCb;
    }

    public boolean busy;

    public final boolean isBusy() {
        return busy;
    }

    public final void setBusy(boolean busy) {
        this.busy = busy;
    }

    public ToggleItemAdapter() {
        super(new ToggleDiffCallback());
    }

    @Override
    public void onBindViewHolder(ToggleViewHolder holder, int position) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
        SelectableItem item = getItem(position);
        // These rows have no placeholders, so a null item fails this check with an exception
        // instead of being skipped.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
        holder.bind(item);
    }

    @Override
    public ToggleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        SearchTagBinding binding = SearchTagBinding.inflate(LayoutInflater.from(parent.getContext()));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.from(parent.context))");
        return new ToggleViewHolder(binding);
    }

    public final class ToggleViewHolder extends RecyclerView.ViewHolder {

        public final SearchTagBinding binding;

        public ToggleViewHolder(SearchTagBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The listener reads the item from the binding at click time, so it acts on the item
            // most recently set by bind.
            binding.setClickListener(btn -> {
                ToggleViewHolder.handleClick(binding, ToggleItemAdapter.this, btn);
            });
        }

        public static final void handleClick(SearchTagBinding binding, ToggleItemAdapter adapter, View btn) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(binding, "$this_apply");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "this$0");
            SelectableItem item = binding.getItem();
            // Clicks are ignored while a toggle is still being processed
            if (item == null || adapter.isBusy()) return;
            // This is set before the callback runs, so every later tap is dropped until the flag
            // is cleared.
            adapter.setBusy(true);
            // The flag is flipped on the item object itself. The value passed on is read back
            // after the flip: a false flag becomes true, and true is reported.
            item.getIsSelected().set(!item.getIsSelected().get());
            Function2 onToggle = adapter.onToggle;
            if (onToggle != null) {
                // The item id is narrowed to int for the callback.
                onToggle.invoke((int) item.getId(), item.getIsSelected().get());
            }
        }

        public final void bind(SelectableItem item) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "item");
            SearchTagBinding biding = binding;
            biding.setItem(item);
            biding.executePendingBindings();
        }
    }
}
