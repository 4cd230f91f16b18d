package app.mycontent.batches;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.BatchDetailRowBinding;

import com.torvador.feature.myContent.data.batch.Packages;

/**
 * Recycler view adapter for showing batch list.
 */
public final class BatchListAdapter extends PagingDataAdapter<Packages, RecyclerView.ViewHolder> {

    /**
     * Last non-null item bound.
     */
    public Packages batch;
    public final OnItemClickListener listener;
    /**
     * Binding of the most recently bound holder, overwritten on every bind.
     */
    public BatchDetailRowBinding binding;

    /**
     * Initializing the list adapter
     */
    public BatchListAdapter(BatchListAdapter.OnItemClickListener listener) {
        // Paged updates are diffed with PackageDiffCallback, which compares whole items with
        // equals.
        super(new PackageDiffCallback());
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated without attaching it to parent, because the RecyclerView attaches
        // rows itself.
        BatchDetailRowBinding binding =
                BatchDetailRowBinding.inflate(
                        LayoutInflater.from(parent.getContext()),
                        parent,
                        false
                );
        return new BatchViewHolder(binding);
    }

    /**
     * A null page item (placeholder) clears the row instead of binding an item.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Packages item = getItem(position);
        // As the item is nullable, its wrapped with if statement.
        if(item!=null) {
            batch = item;
            ((BatchViewHolder)holder).bind(item);
        } else {
            BatchDetailRowBinding rowBinding = ((BatchViewHolder)holder).binding;
            rowBinding.title.setText(null);
            rowBinding.iv1.setImageDrawable(null);
            rowBinding.getRoot().setOnClickListener(null);
        }
    }


    /** View holder pattern **/
    public final class BatchViewHolder extends RecyclerView.ViewHolder {
        public final BatchDetailRowBinding binding;

        /** Initializing of view group data-binding variable. */
        public BatchViewHolder(BatchDetailRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final void bind(@NonNull Packages item) {
            BatchListAdapter.this.binding = this.binding;
            binding.title.setText(item.getTitle());
            binding.iv1.setImageURI(item.getThumbnail());
            // The click reports the item captured at bind time, so a recycled row reports whatever
            // it was last bound to.
            binding.getRoot().setOnClickListener(v -> {
                listener.onItemClick(getBindingAdapterPosition(), item);
            });
        }
    }

    /**
     * Listener callback for the item click.
     */
    public interface OnItemClickListener {
        void onItemClick (int position, Packages item);
    }
}
