package delegate;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.model.TimelineListener;

/**
 * Keeps the timeline's delegates by view type. An item's data type is the key it was registered
 * under, written as a number.
 */
public class DelegateManager<T> {
    private final SparseArray<ItemDelegate<T, RecyclerView.ViewHolder>> delegates = new SparseArray<>();

    @SuppressWarnings("unchecked")
    public DelegateManager<T> addDelegate(int viewType, ItemDelegate<T, ? extends RecyclerView.ViewHolder> delegate) {
        delegates.put(viewType, (ItemDelegate<T, RecyclerView.ViewHolder>) delegate);
        return this;
    }

    public int getViewType(String dataType) {
        return Integer.parseInt(dataType.trim());
    }

    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return delegateFor(viewType).createViewHolder(parent, viewType);
    }

    public void bindViewHolder(T item, int position, RecyclerView.ViewHolder holder, TimelineListener listener) {
        delegateFor(holder.getItemViewType()).bindViewHolder(item, holder, position, listener);
    }

    private ItemDelegate<T, RecyclerView.ViewHolder> delegateFor(int viewType) {
        ItemDelegate<T, RecyclerView.ViewHolder> delegate = delegates.get(viewType);
        if (delegate == null) {
            throw new IllegalArgumentException("No delegate for view type " + viewType);
        }
        return delegate;
    }
}
