// Stand-in for the MoEngage SDK (com.moengage), which no registry here serves: only the members
// the app calls, written from its callers. An analytics and push service is not rebuilt: events
// and attributes stay in memory, and pushes are kept as inbox messages on this device.
package com.moengage.mi

import android.content.Context
import android.os.Build
import android.os.Bundle
import com.moengage.core.internal.repository.local.KeyValueStore
import com.moengage.pushbase.MoEPushHelper

/** Takes the Mi push token, region and pushes the app passes on. */
class MoEMiPushHelper private constructor() {

    /** True on a Xiaomi build that reports a MIUI version. */
    val isMiUI: Boolean
        get() = "Xiaomi".equals(Build.MANUFACTURER, ignoreCase = true) && !systemProperty("ro.miui.ui.version.name").isNullOrEmpty()

    fun passMiPushToken(context: Context, token: String) = KeyValueStore(context).put("mi_push_token", token)

    fun passMiDataRegion(context: Context, region: String) = KeyValueStore(context).put("mi_data_region", region)

    fun passMiPushPayload(context: Context, payload: Bundle?) {
        if (payload != null) MoEPushHelper.getInstance().handlePushPayload(context, payload)
    }

    fun passMiNotificationClicked(context: Context, payload: Bundle) = MoEPushHelper.getInstance().handlePushPayload(context, payload)

    private fun systemProperty(name: String): String? = try {
        Class.forName("android.os.SystemProperties").getMethod("get", String::class.java).invoke(null, name) as String?
    } catch (e: Exception) {
        null
    }

    companion object {
        private val instance = MoEMiPushHelper()

        @JvmStatic
        fun getInstance(): MoEMiPushHelper = instance
    }
}
