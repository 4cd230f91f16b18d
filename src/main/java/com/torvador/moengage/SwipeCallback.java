/*
 * ItemTouchHelper callback that turns a swipe on a notification row into a call to a SwipeListener
 * with the row's adapter position. Every drawing and selection hook hands the row's inner
 * constraintLayout, not the whole item view, to the default ItemTouchUIUtil, so only that layout
 * slides during a swipe and is reset afterwards. Each hook casts the holder to
 * NotificationViewHolder, so the RecyclerView it is attached to must hold only that holder type.
 */
package com.torvador.moengage;

import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.NotificationViewHolder;

public class SwipeCallback extends ItemTouchHelper.SimpleCallback {

    /**
     * Receives each swipe result; set once in the constructor.
     */
    public SwipeListener listener;

    /**
     * Direction masks go straight to SimpleCallback; the inbox activity passes 0 for drag and LEFT
     * for swipe.
     */
    public SwipeCallback(@SuppressWarnings("SameParameterValue") int dragDirs, @SuppressWarnings("SameParameterValue") int swipeDirs,
                  SwipeListener listener) {
        super(dragDirs, swipeDirs);
        this.listener = listener;
    }

    @Override
    public int convertToAbsoluteDirection(int flags, int layoutDirection) {
        return super.convertToAbsoluteDirection(flags, layoutDirection);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder current, @NonNull RecyclerView.ViewHolder target) {
        // Accepts every move; this only has an effect when drag directions are enabled.
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        //Selected is called with view holder as null when dropped
        if (viewHolder != null) {
            // ItemTouchHelper calls this with a null holder when the item is dropped or released,
            // hence the check before the cast.
            ConstraintLayout constraintLayout = ((NotificationViewHolder) viewHolder).constraintLayout;
            // Let the view holder know that this item is being moved or dragged
            ItemTouchHelper.Callback.getDefaultUIUtil().onSelected(constraintLayout);
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        ConstraintLayout constraintLayout = ((NotificationViewHolder) viewHolder).constraintLayout;
        // Resets the inner layout's translation once the swipe or drag ends.
        ItemTouchHelper.Callback.getDefaultUIUtil().clearView(constraintLayout);
        // Tell the view holder it's time to restore the idle state
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        ConstraintLayout constraintLayout = ((NotificationViewHolder) viewHolder).constraintLayout;
        ItemTouchHelper.Callback.getDefaultUIUtil().onDraw(c, recyclerView, constraintLayout, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void onChildDrawOver(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        ConstraintLayout constraintLayout = ((NotificationViewHolder) viewHolder).constraintLayout;
        ItemTouchHelper.Callback.getDefaultUIUtil().onDrawOver(c, recyclerView, constraintLayout, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // The position can be RecyclerView.NO_POSITION (-1) if the holder is no longer bound, and
        // the listener receives it as is.
        listener.onItemSwiped(viewHolder, direction, viewHolder.getAdapterPosition());
    }

    /**
     * Implemented by the screen that owns the list, which removes the swiped item.
     */
    public interface SwipeListener {
        void onItemSwiped(RecyclerView.ViewHolder viewHolder, int direction, int adapterPosition);
    }
}
