/*
 * Maps view types to row delegates and routes RecyclerView's create and bind calls to the delegate
 * registered for a type. A type with no delegate makes either call throw IllegalArgumentException.
 */
package delegate;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.model.TimelineListener;

/**
 * Keeps the timeline's delegates by view type. An item's data type maps to the key its holder's
 * delegate is registered under in MultiTypeTimelineAdapter; a numeric data type is the key itself.
 */
public class DelegateManager<T> {
    private final SparseArray<ItemDelegate<T, RecyclerView.ViewHolder>> delegates = new SparseArray<>();

    @SuppressWarnings("unchecked")
    public DelegateManager<T> addDelegate(int viewType, ItemDelegate<T, ? extends RecyclerView.ViewHolder> delegate) {
        delegates.put(viewType, (ItemDelegate<T, RecyclerView.ViewHolder>) delegate);
        return this;
    }

    /**
     * Letter codes map to fixed numbers, with CS and MZ sharing 6. Any other string is trimmed and
     * parsed, so " 13 " gives 13. A non-numeric code throws NumberFormatException, and a null
     * dataType throws NullPointerException at the switch.
     */
    public int getViewType(String dataType) {
        switch (dataType) {
            case "SV": return 1;
            case "YT": return 2;
            case "LV": return 3;
            case "AD": return 4;
            case "CV": return 5;
            case "CS": case "MZ": return 6;
            case "PC": return 7;
            case "AR": case "CA": case "JA": return 8;
            case "TS": return 9;
            case "LD": return 10;
            case "EV": return 11;
            case "FMV": return 12;
            default: return Integer.parseInt(dataType.trim());
        }
    }

    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return delegateFor(viewType).createViewHolder(parent, viewType);
    }

    public void bindViewHolder(T item, int position, RecyclerView.ViewHolder holder, TimelineListener listener) {
        // The delegate is picked by the view type the holder was created with, so it is the
        // delegate that built this holder, and the holder's type matches the one it expects.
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
