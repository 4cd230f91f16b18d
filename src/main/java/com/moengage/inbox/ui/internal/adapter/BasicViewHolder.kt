/*
 * Binds one inbox message into its item view. It shows the title, the message and the formatted
 * received date, and colours the background by whether the message has been clicked. It also
 * installs a click listener that notifies the list adapter and switches the background to the
 * clicked colour. An exception while binding is logged at level 1 and swallowed, which can leave
 * the view partly bound.
 */
package com.moengage.inbox.ui.internal.adapter

import androidx.core.content.ContextCompat
import com.torvador.app.R
import android.view.View
import android.widget.TextView
import com.moengage.inbox.ui.adapter.InboxListAdapter
import com.moengage.inbox.ui.internal.formatDate
import com.moengage.inbox.core.model.InboxMessage
import com.moengage.core.internal.logger.Logger
import app.inbox.InboxViewHolder

/**
 * Implementation of [InboxViewHolder] showing the title, message and received date of a message.
 */
internal class BasicViewHolder(private val view: View) : InboxViewHolder(view) {
    private val tag = "InboxUi_2.1.2_BasicViewHolder"
    /**
     * requireViewById throws when the id is absent from the inflated layout, so a mismatched
     * layout fails when the holder is constructed rather than during onBind.
     */
    private val messageView: TextView = view.requireViewById(R.id.moeMessage)
    private val dateView: TextView = view.requireViewById(R.id.moeDate)
    private val titleView: TextView = view.requireViewById(R.id.moeTitle)

    fun onBind(position: Int, inboxMessage: InboxMessage, inboxListAdapter: InboxListAdapter) {
        try {
            Logger.log { "$tag onBind() : " }

            view.setBackgroundColor(
                ContextCompat.getColor(
                    view.context,
                    if (inboxMessage.isClicked) R.color.moe_inbox_item_clicked else R.color.moe_inbox_item_unclicked
                )
            )
            titleView.text = inboxMessage.textContent.title
            messageView.text = inboxMessage.textContent.message
            dateView.text = formatDate(inboxMessage.receivedTime)
            // The listener captures this position and message, and setting it replaces any
            // listener left from an earlier bind of this recycled view.
            view.setOnClickListener {
                // The background is recoloured right after the adapter callback, without waiting
                // for the list to rebind.
                inboxListAdapter.onItemClicked(position, inboxMessage)
                // Once the inbox item is clicked, change the background color
                view.setBackgroundColor(
                    ContextCompat.getColor(
                        view.context,
                        R.color.moe_inbox_item_clicked
                    )
                )
            }
        } catch (e: Exception) {
            Logger.log(1, e) { "$tag onBind() : " }
        }
    }
}
