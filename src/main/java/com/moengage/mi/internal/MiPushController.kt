/*
 * Accepts a Mi push token and acts on it only when push is enabled and the device manufacturer is
 * exactly "Xiaomi". It then compares the token with the one already stored. A different token
 * triggers a server sync and replaces the stored token and push service. The comparison and update
 * run under a per-instance lock, so two concurrent calls cannot both read the old token and both
 * sync it.
 */
package com.moengage.mi.internal

import android.content.Context
import com.moengage.core.internal.model.PushTokenType
import com.moengage.core.internal.push.DeviceInfo
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.push.TokenSync
import com.moengage.core.internal.push.TokenManager

internal class MiPushController(val sdkInstance: SdkInstance) {
    private val logTag = "MiPush_6.0.0_MiPushController"

    // Serialises the compare-and-update of the stored token.
    private val lock = Any()

    fun processPushToken(context: Context, token: String) {
        val tokenStore = TokenManager.getTokenStore(context, sdkInstance)
        // The store is fetched once here only to check the enabled flag; it is fetched again
        // inside the lock.
        if (!tokenStore.isPushEnabled()) {
            return
        }
        if ("Xiaomi" != DeviceInfo.manufacturer()) {
            sdkInstance.logger.print(2) {
                "$logTag passPushToken() : Not a Xiaomi device, rejecting Mi token."
            }
            return
        }
        synchronized(lock) {
            sdkInstance.logger.print {
                "$logTag processPushToken() : Token: $token"
            }
            // The blank check sits inside the lock, so a blank token still gets logged before it
            // is dropped.
            if (token.isBlank()) {
                return
            }
            val tokenRepository = TokenManager.getTokenStore(context, sdkInstance)
            val oldToken = tokenRepository.getSentToken()
            // For example, a stored "abc" and an incoming "abc" take the else branch and cause no
            // sync, while an incoming "xyz" syncs and overwrites the stored value.
            if (token != oldToken) {
                sdkInstance.logger.print {
                    "$logTag processPushToken() : Will try to send token to server. Token: $token"
                }
                // The sync is requested before the new token and "MI_PUSH" service are stored.
                TokenSync.syncToken(context, sdkInstance, PushTokenType.OEM_TOKEN)
                tokenRepository.storeToken(token)
                tokenRepository.setPushService("MI_PUSH")
            } else {
                sdkInstance.logger.print {
                    "$logTag processPushToken() : Token already sent to server. Need not resend again."
                }
            }
        }
    }

}
