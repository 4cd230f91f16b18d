// Stand-in for the MoEngage SDK (com.moengage), which no registry here serves: only the members
// the app calls, written from its callers. An analytics and push service is not rebuilt: events
// and attributes stay in memory, and pushes are kept as inbox messages on this device.
package com.moengage.inbox.core

import android.content.Context
import com.moengage.inbox.core.model.InboxData
import com.moengage.inbox.core.model.InboxMessage
import com.moengage.inbox.core.model.MediaContent
import com.moengage.inbox.core.model.TextContent
import org.json.JSONArray
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The push inbox kept on this device: each received push is stored (app preferences, JSON) and
 * read back as inbox messages; a click marks one read, a delete removes it.
 */
class MoEInboxHelper private constructor() {

    @Synchronized
    fun addMessage(context: Context, payload: Map<String, String>): InboxMessage {
        val stored = load(context)
        val json = JSONObject(payload as Map<*, *>)
        val now = System.currentTimeMillis()
        json.put("MOE_MSG_RECEIVED_TIME", now)
        val id = (0 until stored.length()).maxOfOrNull { stored.getJSONObject(it).optLong(KEY_ID) }?.plus(1) ?: 1L
        stored.put(JSONObject().put(KEY_ID, id).put(KEY_CLICKED, false).put(KEY_PAYLOAD, json))
        save(context, stored)
        return toMessage(stored.getJSONObject(stored.length() - 1))
    }

    @Synchronized
    fun fetchAllMessages(context: Context): InboxData {
        val stored = load(context)
        val messages = (0 until stored.length()).map { toMessage(stored.getJSONObject(it)) }
        return InboxData(messages.sortedByDescending { it.payload.optLong("MOE_MSG_RECEIVED_TIME") })
    }

    /** The messages whose tag (the push's gcm_notificationType) equals the filter. */
    fun fetchMessagesByTag(context: Context, msgTag: String): InboxData =
        InboxData(fetchAllMessages(context).messages.filter { it.tag == msgTag })

    @Synchronized
    fun trackMessageClicked(context: Context, inboxMessage: InboxMessage) {
        inboxMessage.isClicked = true
        update(context, inboxMessage.id) { it.put(KEY_CLICKED, true) }
    }

    @Synchronized
    fun deleteMessage(context: Context, inboxMessage: InboxMessage) {
        val stored = load(context)
        val kept = JSONArray()
        for (i in 0 until stored.length()) {
            if (stored.getJSONObject(i).optLong(KEY_ID) != inboxMessage.id) kept.put(stored.getJSONObject(i))
        }
        save(context, kept)
    }

    private fun update(context: Context, id: Long, change: (JSONObject) -> Unit) {
        val stored = load(context)
        for (i in 0 until stored.length()) {
            if (stored.getJSONObject(i).optLong(KEY_ID) == id) change(stored.getJSONObject(i))
        }
        save(context, stored)
    }

    private fun toMessage(entry: JSONObject): InboxMessage {
        val payload = entry.getJSONObject(KEY_PAYLOAD)
        val received = payload.optLong("MOE_MSG_RECEIVED_TIME")
        return InboxMessage(
            entry.optLong(KEY_ID),
            payload.optString("gcm_campaign_id"),
            TextContent(payload.optString("gcm_title"), payload.optString("gcm_alert")),
            payload.optString("gcm_image_url").takeIf { it.isNotEmpty() }?.let { MediaContent(it) },
            entry.optBoolean(KEY_CLICKED),
            payload.optString("gcm_notificationType", "general"),
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(received)),
            payload
        )
    }

    private fun load(context: Context): JSONArray =
        JSONArray(context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_MESSAGES, "[]"))

    private fun save(context: Context, messages: JSONArray) =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_MESSAGES, messages.toString()).apply()

    companion object {
        private const val PREFS = "moe_inbox"
        private const val KEY_MESSAGES = "messages"
        private const val KEY_ID = "id"
        private const val KEY_CLICKED = "clicked"
        private const val KEY_PAYLOAD = "payload"
        private val instance = MoEInboxHelper()

        @JvmStatic
        fun getInstance(): MoEInboxHelper = instance
    }
}
