/*
 * Displays a list of strings, one title-separator row per string, and diffs submitted lists with
 * OptionDiffCallback. Every row is bound to the adapter's single dismissed flag, so a tap on any
 * row clears the flag for all rows at once. View holders are inner classes because they read that
 * flag and call setDismissed on the enclosing adapter.
 */
package app.mycontent;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ContentTitleSeparatorBinding;

public final class OptionsAdapter
        extends ListAdapter<String, OptionsAdapter.ItemViewHolder> {

    /**
     * One observable is shared by every holder, so a single set() here refreshes every bound row
     * at the same time.
     */
    public ObservableBoolean dismissed = new ObservableBoolean(false);

    public OptionsAdapter() {
        super(new OptionDiffCallback());
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ContentTitleSeparatorBinding binding = ContentTitleSeparatorBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        );
        return new ItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // getItem reads the current list snapshot, which submitList replaces. A null entry leaves
        // the recycled row showing whatever it last held.
        String item = getItem(position);
        if (item != null) {
            holder.bind(item);
        }
    }

    public final void setDismissed(boolean dismissed) {
        this.dismissed.set(dismissed);
    }

    public final class ItemViewHolder extends RecyclerView.ViewHolder {

        public final ContentTitleSeparatorBinding binding;

        public ItemViewHolder(@NonNull ContentTitleSeparatorBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // The binding is attached once, when the holder is created rather than on each bind,
            // because the observable never changes identity.
            this.binding.setCheckedState(dismissed);
            // Tapping the inner layout or the root both set the shared flag to false; neither tap
            // ever sets it to true.
            binding.layout.setOnClickListener(v -> setDismissed(false));
            binding.getRoot().setOnClickListener(v -> setDismissed(false));
        }

        public void bind(String option) {
            ContentTitleSeparatorBinding b = binding;
            b.titleView.setText(option);

            // Binding updates are forced to run now, so a recycled row shows the new title before
            // it is measured rather than one frame later.
            b.executePendingBindings();
        }
    }
}
