package com.moengage.inbox.ui.internal.adapter

import android.view.View
import android.widget.TextView
import com.moengage.inbox.ui.adapter.InboxListAdapter
import com.moengage.inbox.ui.internal.formatDate
import un.InboxMessage
import wl.Logger
import app.inbox.resources.MoeColorIds
import app.inbox.resources.MoeViewIds
import app.inbox.InboxViewHolder

/**
 * Implementation of [InboxViewHolder] showing the title, message and received date of a message.
 */
internal class BasicViewHolder(private val view: View) : InboxViewHolder(view) {
    private val tag = "InboxUi_2.1.2_BasicViewHolder"
    private val messageView: TextView = view.findViewById(MoeViewIds.moeMessage)
    private val dateView: TextView = view.findViewById(MoeViewIds.moeDate)
    private val titleView: TextView = view.findViewById(MoeViewIds.moeTitle)

    fun onBind(position: Int, inboxMessage: InboxMessage, inboxListAdapter: InboxListAdapter) {
        // A failure while binding is only logged, so the row may be left partly bound.
        try {
            Logger.log { "$tag onBind() : " }

            // The background is reset on every bind because rows are recycled; a reused row would
            // otherwise keep the previous message's clicked or unclicked colour.
            view.setBackgroundColor(
                a3.a_2.c(
                    view.context,
                    if (inboxMessage.isClicked) MoeColorIds.moe_inbox_item_clicked else MoeColorIds.moe_inbox_item_unclicked
                )
            )
            titleView.text = inboxMessage.payload.title
            messageView.text = inboxMessage.payload.message
            dateView.text = formatDate(inboxMessage.receivedTime)
            // The listener captures this bind's position and message. Each bind replaces it, so a
            // recycled row reports the item it currently shows.
            view.setOnClickListener {
                inboxListAdapter.onItemClicked(position, inboxMessage)
                // Once the inbox item is clicked, change the background color
                view.setBackgroundColor(
                    a3.a_2.c(
                        view.context,
                        MoeColorIds.moe_inbox_item_clicked
                    )
                )
            }
        } catch (e: Exception) {
            Logger.log(1, e) { "$tag onBind() : " }
        }
    }
}
