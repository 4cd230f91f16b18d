// Stand-in for the MoEngage SDK (com.moengage), which no registry here serves: only the members
// the app calls, written from its callers. An analytics and push service is not rebuilt: events
// and attributes stay in memory, and pushes are kept as inbox messages on this device.
package com.moengage.inbox.ui.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.inbox.InboxAdapterBase
import app.inbox.InboxViewHolder
import com.moengage.core.internal.model.SdkInstance
import com.moengage.inbox.core.MoEInboxHelper
import com.moengage.inbox.core.model.InboxMessage

/** Lists inbox messages through the app's InboxAdapterBase; a click marks the message read. */
class InboxListAdapter(
    private val context: Context,
    private val sdkInstance: SdkInstance,
    private val adapterBase: InboxAdapterBase
) : RecyclerView.Adapter<InboxViewHolder>() {

    private var messages: List<InboxMessage> = emptyList()

    fun setMessages(messages: List<InboxMessage>) {
        this.messages = messages
        notifyDataSetChanged()
    }

    fun onItemClicked(position: Int, inboxMessage: InboxMessage) {
        MoEInboxHelper.getInstance().trackMessageClicked(context, inboxMessage)
        notifyItemChanged(position)
    }

    override fun getItemCount(): Int = messages.size

    override fun getItemId(position: Int): Long = adapterBase.getItemId(position)

    override fun getItemViewType(position: Int): Int = adapterBase.getViewType(position, messages[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InboxViewHolder = adapterBase.createViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: InboxViewHolder, position: Int) =
        adapterBase.bindViewHolder(holder, position, messages[position], this)
}
