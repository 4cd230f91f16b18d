/*
 * Shows ExamModel items through a ListAdapter whose DisplayItemDiffCallback decides which rows
 * changed when a new list is submitted. Each row is a data-binding layout: onBindViewHolder hands
 * the item to bind, which sets it as the binding's view model. A click on a row reads that view
 * model back and passes it to the adapter-level clickListener.
 */
package app.list.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ExamListItemBinding;
import app.domain.ExamModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DisplayItemAdapter extends ListAdapter<ExamModel, DisplayItemAdapter.ExamViewHolder> {
    public Function1<? super ExamModel, Unit> clickListener;

    public DisplayItemAdapter() {
        super(new DisplayItemDiffCallback());
    }

    /**
     * The listener is read at click time, so it can be set or replaced after rows are already
     * shown.
     */
    public final void setClickListener(Function1<? super ExamModel, Unit> clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(ExamViewHolder holder, int position) {
        ExamModel item = getItem(position);
        // getItem can return null here; such a row is left with whatever model it was last bound
        // to.
        if (item != null) {
            holder.bind(item);
        }
    }

    @Override
    public ExamViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ExamListItemBinding binding = ExamListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ExamViewHolder(binding);
    }

    public final class ExamViewHolder extends RecyclerView.ViewHolder {
        public final ExamListItemBinding binding;

        public ExamViewHolder(ExamListItemBinding examListItemBinding) {
            super(examListItemBinding.getRoot());
            this.binding = examListItemBinding;
            // The lambda captures the binding rather than a position, so a click always reports
            // the model currently bound to this row.
            examListItemBinding.setClickListener(view -> onItemClick(examListItemBinding, DisplayItemAdapter.this, view));
        }

        /**
         * Does nothing when the row has no bound model yet or no listener has been set.
         */
        public static final void onItemClick(ExamListItemBinding examListItemBinding, DisplayItemAdapter displayItemAdapter, View view) {
            ExamModel item = examListItemBinding.getViewModel();
            if (item != null) {
                Function1 listener = displayItemAdapter.clickListener;
                if (listener != null) {
                    listener.invoke(item);
                }
            }
        }

        public final void bind(ExamModel examModel) {
            ExamListItemBinding examListItemBinding = this.binding;
            // The model must be set before the pending bindings run.
            examListItemBinding.setViewModel(examModel);
            // Runs the bindings at once so the views show the new model during this bind pass, not
            // one frame later.
            examListItemBinding.executePendingBindings();
        }
    }
}
