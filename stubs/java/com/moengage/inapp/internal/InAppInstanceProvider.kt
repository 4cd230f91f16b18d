// Stand-in for the MoEngage SDK (com.moengage), which no registry here serves: only the members
// the app calls, written from its callers. An analytics and push service is not rebuilt: events
// and attributes stay in memory, and pushes are kept as inbox messages on this device.
package com.moengage.inapp.internal

import android.content.Context
import com.moengage.core.internal.model.SdkInstance

/** One in-app controller per SDK instance, by app id. */
object InAppInstanceProvider {
    private val controllers = LinkedHashMap<String, InAppController>()

    @JvmStatic
    @Synchronized
    fun getControllerForInstance(sdkInstance: SdkInstance): InAppController =
        controllers.getOrPut(sdkInstance.instanceMeta.instanceId) { InAppController(sdkInstance) }
}

/** Shows the in-app campaigns of one SDK instance; with no campaign server here, none is ever due. */
class InAppController(val sdkInstance: SdkInstance) {
    fun showInApp(context: Context) {
        sdkInstance.logger.log { "InAppController showInApp() : no campaign stored for ${context.packageName}" }
    }
}
