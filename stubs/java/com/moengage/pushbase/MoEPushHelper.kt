// Stand-in for the MoEngage SDK (com.moengage), which no registry here serves: only the members
// the app calls, written from its callers. An analytics and push service is not rebuilt: events
// and attributes stay in memory, and pushes are kept as inbox messages on this device.
package com.moengage.pushbase

import android.content.Context
import android.os.Bundle
import com.moengage.inbox.core.MoEInboxHelper

/** Tells the SDK's pushes (those naming an app id under moe_app_id) apart and keeps them in the inbox. */
class MoEPushHelper private constructor() {

    fun isFromMoEngagePlatform(payload: Map<String, String>): Boolean = !payload["moe_app_id"].isNullOrBlank()

    fun isFromMoEngagePlatform(payload: Bundle?): Boolean = !payload?.getString("moe_app_id").isNullOrBlank()

    fun handlePushPayload(context: Context, payload: Map<String, String>) {
        if (isFromMoEngagePlatform(payload)) MoEInboxHelper.getInstance().addMessage(context, payload)
    }

    fun handlePushPayload(context: Context, payload: Bundle) =
        handlePushPayload(context, payload.keySet().associateWith { payload.get(it)?.toString() ?: "" })

    companion object {
        private val instance = MoEPushHelper()

        @JvmStatic
        fun getInstance(): MoEPushHelper = instance
    }
}
