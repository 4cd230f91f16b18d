// Stand-in for the MoEngage SDK (com.moengage), which no registry here serves: only the members
// the app calls, written from its callers. An analytics and push service is not rebuilt: events
// and attributes stay in memory, and pushes are kept as inbox messages on this device.
package com.moengage.core.analytics

import android.content.Context
import com.moengage.core.Properties
import com.moengage.core.internal.logger.Logger
import com.moengage.core.model.AppStatus

/** Records tracked events and user attributes in memory (no analytics server is reached). */
object MoEAnalyticsHelper {
    private val events = ArrayList<Pair<String, Properties>>()
    private val userAttributes = LinkedHashMap<String, Any?>()

    @Synchronized
    fun trackEvent(context: Context, eventName: String, properties: Properties) {
        events.add(eventName to properties)
        Logger.log { "trackEvent $eventName $properties" }
    }

    fun setAppStatus(context: Context, status: AppStatus) = setUserAttribute(context, "MOE_APP_STATUS", status.name)

    fun setEmailId(context: Context, value: String?) = setUserAttribute(context, "USER_ATTRIBUTE_USER_EMAIL", value)

    fun setUniqueId(context: Context, value: Any?) = setUserAttribute(context, "USER_ATTRIBUTE_UNIQUE_ID", value)

    @Synchronized
    fun setUserAttribute(context: Context, name: String, value: Any?) {
        userAttributes[name] = value
    }

    @Synchronized
    fun getTrackedEvents(): List<Pair<String, Properties>> = ArrayList(events)

    @Synchronized
    fun getUserAttributes(): Map<String, Any?> = LinkedHashMap(userAttributes)
}
