// Stand-in for the MoEngage SDK (com.moengage), which no registry here serves: only the members
// the app calls, written from its callers. An analytics and push service is not rebuilt: events
// and attributes stay in memory, and pushes are kept as inbox messages on this device.
package com.moengage.firebase

import android.content.Context
import com.moengage.core.internal.repository.local.KeyValueStore
import com.moengage.pushbase.MoEPushHelper

/** Takes the FCM token and the FCM pushes the app passes on. */
class MoEFireBaseHelper private constructor() {

    fun passPushToken(context: Context, token: String) = KeyValueStore(context).put("fcm_push_token", token)

    fun passPushPayload(context: Context, payload: Map<String, String>) =
        MoEPushHelper.getInstance().handlePushPayload(context, payload)

    companion object {
        private val instance = MoEFireBaseHelper()

        @JvmStatic
        fun getInstance(): MoEFireBaseHelper = instance
    }
}
