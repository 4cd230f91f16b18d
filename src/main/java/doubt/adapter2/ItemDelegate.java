/*
 * Contract for one kind of list row: createViewHolder builds a holder under a parent, and
 * bindViewHolder fills it with data for a position.
 */
package doubt.adapter2;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.model3.TopicListener;

public interface ItemDelegate<Data, ViewHolder extends RecyclerView.ViewHolder> {
    ViewHolder createViewHolder(ViewGroup parent, int itemType, TopicListener listener);
    void bindViewHolder(Data data, ViewHolder holder, int position);
}
