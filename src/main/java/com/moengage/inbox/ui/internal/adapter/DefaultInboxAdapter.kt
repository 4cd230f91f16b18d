package com.moengage.inbox.ui.internal.adapter

import com.torvador.app.R
import android.view.LayoutInflater
import android.view.ViewGroup
import com.moengage.inbox.ui.adapter.InboxListAdapter
import com.moengage.inbox.core.model.InboxMessage
import com.moengage.core.internal.model.SdkInstance
import app.inbox.InboxAdapterBase
import app.inbox.InboxViewHolder

/**
 * Default implementation of [InboxAdapterBase], used when no custom adapter is set.
 */
internal class DefaultInboxAdapter(
    private val sdkInstance: SdkInstance
) : InboxAdapterBase() {

    private val tag = "InboxUi_2.1.2_DefaultInboxAdapter"

    override fun bindViewHolder(
        viewHolder: InboxViewHolder,
        position: Int,
        inboxMessage: InboxMessage,
        inboxListAdapter: InboxListAdapter
    ) {
        sdkInstance.logger.log {
            "$tag onBindViewHolder() : "
        }

        // Only BasicViewHolder is created by this adapter
        val basicViewHolder = viewHolder as BasicViewHolder
        // The cast throws ClassCastException for any holder not built by createViewHolder below.
        basicViewHolder.onBind(position, inboxMessage, inboxListAdapter)
    }

    override fun createViewHolder(viewGroup: ViewGroup, viewType: Int): InboxViewHolder {
        sdkInstance.logger.log { "$tag onCreateViewHolder() : " }

        val layout = R.layout.moe_inbox_item_view
        // attachToRoot is false because the RecyclerView attaches the row itself. The parent is
        // passed so the row's layout params are resolved against it.
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(layout, viewGroup, false)
        return BasicViewHolder(view)
    }

    /**
     * Ids follow positions, not messages. Inserting or removing a message shifts the id of every
     * later row.
     */
    override fun getItemId(position: Int): Long {
        // Return the id for a particular position
        return position.toLong()
    }

    override fun getViewType(position: Int, inboxMessage: InboxMessage): Int {
        // Every message uses the same view type
        return 1001
    }
}
