// Stand-in for the MoEngage SDK (com.moengage), which no registry here serves: only the members
// the app calls, written from its callers. An analytics and push service is not rebuilt: events
// and attributes stay in memory, and pushes are kept as inbox messages on this device.
package com.moengage.core.internal.push

import android.content.Context
import android.os.Build
import com.moengage.core.internal.model.PushTokenType
import com.moengage.core.internal.model.SdkInstance

/** The device's maker, as the build reports it. */
object DeviceInfo {
    @JvmStatic
    fun manufacturer(): String = Build.MANUFACTURER ?: ""
}

/** The push token last handed to the SDK, kept per app id in the app's preferences. */
class TokenStore(context: Context, sdkInstance: SdkInstance) {
    private val preferences = context.getSharedPreferences("moe_push_" + sdkInstance.instanceMeta.instanceId, Context.MODE_PRIVATE)

    fun isPushEnabled(): Boolean = preferences.getBoolean("push_enabled", true)

    fun getSentToken(): String? = preferences.getString("sent_token", null)

    fun storeToken(token: String) = preferences.edit().putString("sent_token", token).apply()

    fun setPushService(service: String) = preferences.edit().putString("push_service", service).apply()
}

object TokenManager {
    @JvmStatic
    fun getTokenStore(context: Context, sdkInstance: SdkInstance): TokenStore = TokenStore(context, sdkInstance)
}

/** Sends a new token to the SDK's server; with no server here it only logs. */
object TokenSync {
    @JvmStatic
    fun syncToken(context: Context, sdkInstance: SdkInstance, tokenType: PushTokenType) {
        sdkInstance.logger.print { "TokenSync syncToken() : $tokenType" }
    }
}
