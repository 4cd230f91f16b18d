/*
 * Shows primary filters in a RecyclerView list where one row is selected at a time. ListAdapter
 * diffs each submitted list with PrimaryFilterDiffCallback, and onBindViewHolder hands each model
 * to its holder. The holder's click handler moves the selected flag from the old row to the
 * clicked one. selectedPosition is shared between that click handler and onCurrentListChanged,
 * which remaps it after each new list. The click listener, if set, gets the clicked model and its
 * new position.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ListAdapter;

import app.binding.PrimaryFilterItemBinding;

import com.torvador.modules.nativestore.searchNew.repo.response.PrimaryFilterModel;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PrimaryFilterAdapter extends ListAdapter<PrimaryFilterModel, PrimaryFilterAdapter.PrimaryFilterViewHolder> {
    /**
     * Set through setOnItemClickListener and read on every click; while it is null, clicks still
     * change the selection but notify no one.
     */
    public kotlin.jvm.functions.Function2<? super PrimaryFilterModel, ? super Integer, Unit> onItemClickListener;
    /**
     * Index of the selected row in the current list, or -1 for none. As an int field it starts at
     * 0, so before any click the first row counts as selected and is the row cleared when another
     * row is tapped.
     */
    public int selectedPosition;

    public final void setOnItemClickListener(kotlin.jvm.functions.Function2<? super PrimaryFilterModel, ? super Integer, Unit> listener){
        this.onItemClickListener = listener;
    }


    @Override
    public PrimaryFilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        PrimaryFilterItemBinding binding = PrimaryFilterItemBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false
        );
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(\n               …rent, false\n            )");
        return new PrimaryFilterViewHolder(binding);
    }

    public PrimaryFilterAdapter(){
        super(new PrimaryFilterDiffCallback());
    }

    @Override
    public void onCurrentListChanged(List<PrimaryFilterModel> previousList, List<PrimaryFilterModel> currentList) {
        super.onCurrentListChanged(previousList, currentList);
        // Keeps selectedPosition pointing at the same filter in the new list, or -1 if it is gone.
        if (selectedPosition >= 0 && selectedPosition < previousList.size()) {
            selectedPosition = currentList.indexOf(previousList.get(selectedPosition));
        }
    }

    public final class PrimaryFilterViewHolder extends RecyclerView.ViewHolder {
        public final PrimaryFilterItemBinding binding;

        public PrimaryFilterViewHolder(PrimaryFilterItemBinding binding) {
            super(binding.getRoot());

            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
            binding.setClickHandler((view) -> {
                // This lambda will be called when item is clicked
                PrimaryFilterModel primaryFilter = binding.getPrimaryFilter();
                // getAdapterPosition() returns -1 while the holder has no position, and such
                // clicks are ignored.
                if(primaryFilter!=null && getAdapterPosition()!=-1){
                    primaryFilter.setSelected(true);
                    PrimaryFilterAdapter.this.notifyItemChanged(getAdapterPosition());
                    // The old row is unset only when a different row was tapped; tapping the
                    // selected row again just redraws it. Example: with selectedPosition 2, a tap
                    // on row 5 sets row 5 and redraws it, clears row 2 and redraws it, then makes
                    // selectedPosition 5.
                    if(getAdapterPosition()!= selectedPosition){
                        if(selectedPosition >=0){
                            PrimaryFilterAdapter.this.getItem(selectedPosition).setSelected(false);
                            PrimaryFilterAdapter.this.notifyItemChanged(selectedPosition);
                        }
                    }

                    selectedPosition = getAdapterPosition();

                    kotlin.jvm.functions.Function2<? super PrimaryFilterModel, ? super Integer, Unit> clickListener = onItemClickListener;
                    if (clickListener != null) {
                        clickListener.invoke(primaryFilter, selectedPosition);
                    }
                }
            });
        }

        public final void bind(PrimaryFilterModel item) {
            Intrinsics.checkNotNullParameter(item, "item");
            binding.setPrimaryFilter(item);
            binding.executePendingBindings();
        }
    }


    @Override
    public void onBindViewHolder(final PrimaryFilterViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        PrimaryFilterModel item = getItem(position);
        if (item != null) {
            holder.bind(item);
        }

    }
}
