// Stand-in for the MoEngage SDK (com.moengage), which no registry here serves: only the members
// the app calls, written from its callers. An analytics and push service is not rebuilt: events
// and attributes stay in memory, and pushes are kept as inbox messages on this device.
package com.moengage.inbox.ui.internal

import android.content.Context
import app.inbox.InboxAdapterBase
import com.moengage.core.internal.model.SdkInstance
import com.moengage.inbox.core.MoEInboxHelper
import com.moengage.inbox.core.model.InboxData
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/** Reads the inbox of one SDK instance. */
class InboxRepository(private val context: Context, private val sdkInstance: SdkInstance) {
    fun getAllMessages(): InboxData = MoEInboxHelper.getInstance().fetchAllMessages(context)

    fun getFilteredMessages(filter: String): InboxData = MoEInboxHelper.getInstance().fetchMessagesByTag(context, filter)
}

/** The inbox screen settings of one SDK instance: a custom adapter, or null for the default one. */
class InboxManager {
    var adapter: InboxAdapterBase? = null
}

object InboxUi {
    private val managers = HashMap<String, InboxManager>()

    @JvmStatic
    fun getRepository(context: Context, sdkInstance: SdkInstance): InboxRepository = InboxRepository(context.applicationContext, sdkInstance)

    @JvmStatic
    @Synchronized
    fun getInboxManager(sdkInstance: SdkInstance): InboxManager =
        managers.getOrPut(sdkInstance.instanceMeta.instanceId) { InboxManager() }
}

/** The received time (ISO-8601, UTC) shown as e.g. "14 Dec, 09:30" in local time; the input as is when unreadable. */
fun formatDate(receivedTime: String): String = try {
    val parser = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
    SimpleDateFormat("dd MMM, HH:mm", Locale.getDefault()).format(parser.parse(receivedTime)!!)
} catch (e: Exception) {
    receivedTime
}
