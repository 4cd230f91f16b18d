package delegate;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.model.TimelineListener;

/**
 * One timeline row type: creates its holders and binds an item to them.
 */
public interface ItemDelegate<T, VH extends RecyclerView.ViewHolder> {
    @NonNull
    VH createViewHolder(@NonNull ViewGroup parent, int viewType);

    void bindViewHolder(@NonNull T item, @NonNull VH holder, int position, TimelineListener listener);
}
