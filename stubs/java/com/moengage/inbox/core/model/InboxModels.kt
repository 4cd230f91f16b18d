// Stand-in for the MoEngage SDK (com.moengage), which no registry here serves: only the members
// the app calls, written from its callers. An analytics and push service is not rebuilt: events
// and attributes stay in memory, and pushes are kept as inbox messages on this device.
package com.moengage.inbox.core.model

import org.json.JSONObject

/** The title and text a message shows. */
class TextContent(val title: String, val message: String)

/** The image or other media a message links to. */
class MediaContent(val url: String)

/** One stored push message; payload holds every key of the push plus MOE_MSG_RECEIVED_TIME. */
class InboxMessage(
    val id: Long,
    val campaignId: String,
    val textContent: TextContent,
    val mediaContent: MediaContent?,
    var isClicked: Boolean,
    val tag: String,
    val receivedTime: String,
    val payload: JSONObject
)

/** The messages of one inbox query, newest first. */
class InboxData(val messages: List<InboxMessage>)
