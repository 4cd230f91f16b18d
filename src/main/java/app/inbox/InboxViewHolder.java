package app.inbox;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import u20.p_2;

/**
 * Non-final so inbox adapters can return their own holder subclasses.
 */
public class InboxViewHolder
extends RecyclerView.ViewHolder {
    public InboxViewHolder(View view) {
        p_2.f(view, "view");
        super(view);
    }
}
