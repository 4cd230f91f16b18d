/*
 * Declares the four hooks a subclass fills in to drive an inbox message list: choosing a message's
 * view type, creating a matching holder, binding the message into it, and giving item ids.
 */
package app.inbox;

import android.view.ViewGroup;

import com.moengage.inbox.ui.adapter.InboxListAdapter;

import com.moengage.inbox.core.model.InboxMessage;

public abstract class InboxAdapterBase {
    public abstract void bindViewHolder(InboxViewHolder viewHolder, int position, InboxMessage inboxMessage, InboxListAdapter inboxListAdapter);

    public abstract InboxViewHolder createViewHolder(ViewGroup parent, int viewType);

    public abstract long getItemId(int position);

    public abstract int getViewType(int position, InboxMessage inboxMessage);
}
