/*
 * Abstract base for sync item list adapters that lets the adapter scroll its own list. It keeps
 * the RecyclerView while attached and clears it on detach, so scroll calls do nothing while no
 * list is attached. scrollToItemId finds an item's index by id and adds one when a header row is
 * shown. Click and long-click listener interfaces are declared for the adapters and their callers.
 */
package com.torvador.modules.sync;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseToolbarAdapter;
import app.base.ItemViewHolder;

import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.utils.ListUtils;

import java.util.List;

public abstract class SyncListAdapter<T extends BaseSyncData, VH extends ItemViewHolder>
        extends BaseToolbarAdapter<T, VH> {


    public SyncListAdapter(BaseActivity activity, List<T> items, int resource) {
        super(activity, items, resource);
    }

    /**
     * The list this adapter is attached to, so that the adapter can scroll it.
     */
    private RecyclerView recyclerView;

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    public void scrollToPosition(int position) {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(position);
        }
    }

    public void scrollToItemId(String itemId) {
        if (itemId == null) {
            return;
        }

        List<T> items = getItems();
        if (ListUtils.isEmpty(items)) {
            return;
        }

        // If no item matches, position stays 0, so an unknown id scrolls to the top, or to row 1
        // when a header exists.
        int position = 0;
        int size = items.size();

        for (int i = 0; i < size; i++) {
            T item = items.get(i);
            // itemId is known to be non-null here, so items whose getId() returns null simply
            // don't match.
            if (itemId.equals(item.getId())) {
                position = i;
                break;
            }
        }

        // The header takes adapter row 0, so item indexes move down by one. For example, with ids
        // a, b, c, the id "c" is index 2 and becomes row 3 with a header.
        if (getHeaderPosition() != -1) {
            position++;
        }
        scrollToPosition(position);
    }

    public abstract static interface ItemClickListener<T extends BaseSyncData, VH extends ItemViewHolder> {
        public void onItemClick(SyncListAdapter adapter, View view, int position, T item, VH holder);
    }

    public abstract static interface ItemLongClickListener<T extends BaseSyncData, VH extends ItemViewHolder> {
        public void onItemLongClick(SyncListAdapter adapter, View view, int position, T item, VH holder);
    }
}
