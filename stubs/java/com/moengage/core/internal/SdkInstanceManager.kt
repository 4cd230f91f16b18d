// Stand-in for the MoEngage SDK (com.moengage), which no registry here serves: only the members
// the app calls, written from its callers. An analytics and push service is not rebuilt: events
// and attributes stay in memory, and pushes are kept as inbox messages on this device.
package com.moengage.core.internal

import com.moengage.core.internal.model.InstanceMeta
import com.moengage.core.internal.model.SdkInstance

/** The initialised SDK instances, by app id. */
object SdkInstanceManager {
    private val instances = LinkedHashMap<String, SdkInstance>()
    private var defaultInstance: SdkInstance? = null

    @JvmStatic
    @Synchronized
    fun getDefaultInstance(): SdkInstance? = defaultInstance

    @JvmStatic
    @Synchronized
    fun getInstance(appId: String): SdkInstance? = instances[appId]

    @JvmStatic
    @Synchronized
    fun addInstance(appId: String, isDefault: Boolean): SdkInstance {
        val instance = instances.getOrPut(appId) { SdkInstance(InstanceMeta(appId, isDefault)) }
        if (isDefault) defaultInstance = instance
        return instance
    }
}
