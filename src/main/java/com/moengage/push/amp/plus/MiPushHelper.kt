/*
 * Bridges Xiaomi push SDK callbacks into MoEngage. initialiseMiPush registers with the Mi SDK only
 * on a Xiaomi, MIUI device in the app's main process, and the registration runs on a shared
 * background executor. When the Mi SDK reports a successful register command, passPushToken takes
 * the first command argument as the token and forwards the app region, lowercased, before the
 * token. The payload, click and origin-check paths all parse the message content as JSON, convert
 * it to a Bundle and hand it on. Failures are logged rather than rethrown; passPushPayload catches
 * only Exception.
 */
package com.moengage.push.amp.plus

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import com.moengage.core.internal.global.GlobalResources
import com.moengage.core.internal.utils.toBundle
import com.moengage.mi.MoEMiPushHelper
import com.moengage.pushbase.MoEPushHelper
import com.xiaomi.channel.commonutils.android.Region
import com.xiaomi.mipush.sdk.MiPushCommandMessage
import com.xiaomi.mipush.sdk.MiPushMessage
import com.xiaomi.mipush.sdk.MiPushClient
import com.moengage.core.internal.push.DeviceInfo
import com.moengage.core.internal.logger.Logger
import org.json.JSONObject
import java.util.Locale

internal object MiPushHelper {
    fun onNotificationClicked(context: Context, message: MiPushMessage) {
        try {
            Logger.log {
                "MiPushHelper onNotificationClicked() : Notification clicked: $message"
            }
            val content = message.content
            // Blank or missing content is dropped silently, so nothing reaches the click handler.
            if (content.isNullOrBlank()) {
                return
            }
            val bundle = JSONObject(content)
                .toBundle()
            // The conversion result is nullable, and a null bundle ends the call without
            // forwarding the click.
            bundle ?: return
            MoEMiPushHelper.getInstance().passMiNotificationClicked(context, bundle)
        } catch (e: Throwable) {
            Logger.log(1, e) {
                "MiPushHelper onNotificationClicked() : "
            }
        }
    }

    /**
     * Callers reach this only through initialiseMiPush, after the manufacturer and MIUI checks
     * have passed.
     */
    private fun initialise(
        context: Context,
        appKey: String,
        appId: String,
        region: Region
    ) {
        try {
            Logger.log {
                "MiPushHelper initialiseMiPush() : Will initialise Mi Push if required."
            }
            Logger.log {
                "MiPushHelper initialiseMiPush(): AppId: $appId"
            }
            // Secondary app processes, whose names differ from the package name, stop here, so
            // registration happens once per app.
            if (!MiPushHelper.isMainProcess(context)) {
                Logger.log {
                    "MiPushHelper initialiseMiPush() : Will not initialise, not the main process"
                }
                return
            }
            Logger.log {
                "MiPushHelper initialiseMiPush() : Will register for Mi Push"
            }
            // Applies the region and registers with the Mi push SDK on the shared executor.
            GlobalResources.executor.execute {
                MiPushClient.setRegion(region)
                MiPushClient.registerPush(context.applicationContext, appId, appKey)
            }
        } catch (e: Throwable) {
            Logger.log(1, e) {
                "MiPushHelper initialiseMiPush() : "
            }
        }
    }

    /**
     * Scans the running processes for this process's pid and returns true only when that entry's
     * name equals the package name; if no entry matches, it returns false.
     */
    private fun isMainProcess(context: Context): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val runningInfoList = manager.getRunningAppProcesses()
        val mainPackageName = context.packageName
        val myPid = Process.myPid()
        for (processInfo in runningInfoList) {
            if (processInfo.pid == myPid) {
                if (mainPackageName == processInfo.processName) {
                    return true
                }
            }
        }
        return false
    }

    fun initialiseMiPush(
        context: Context,
        appKey: String,
        appId: String,
        region: Region
    ) {
        // The manufacturer comparison is exact and case-sensitive, so "xiaomi" in lower case is
        // rejected.
        if ("Xiaomi" != DeviceInfo.manufacturer()) {
            Logger.log(2) {
                "MiPushHelper initialiseMiPush() : Not a Xiaomi device, rejecting Mi token."
            }
            return
        }
        if (!MoEMiPushHelper.getInstance().isMiUI) {
            Logger.log {
                "MiPushHelper initialiseMiPush() : Device Does not have Mi Ui will not register for mi push"
            }
            return
        }
        initialise(context, appKey, appId, region)
    }

    fun setDataRegion(context: Context, region: String) {
        try {
            // Locale.ROOT keeps the lowercasing independent of the device language, so "IN" always
            // becomes "in".
            MoEMiPushHelper.getInstance()
                .passMiDataRegion(context, region.lowercase(Locale.ROOT))
        } catch (e: Throwable) {
            Logger.log(1, e) {
                "MiPushHelper setDataRegion() : "
            }
        }
    }

    fun passPushToken(context: Context, message: MiPushCommandMessage) {
        try {
            Logger.log {
                "MiPushHelper passPushToken() : Message: $message"
            }
            // Only a register command result carries a registration token; other command results
            // are ignored.
            if ("register" != message.command) {
                Logger.log {
                    "MiPushHelper passPushToken() : Received command is not register command."
                }
                return
            }
            // Any non-zero result code is treated as a failed registration and produces no token.
            if (message.resultCode != 0L) {
                Logger.log {
                    "MiPushHelper passPushToken() : Registration failed."
                }
                return
            }

            val commandArguments = message.commandArguments
            if (commandArguments == null) {
                return
            }
            val commandArgumentSize = commandArguments.size
            // For example, arguments ["tok1"] yield "tok1", while an empty list yields null and
            // the next check returns.
            val token =
                if (commandArgumentSize > 0) commandArguments[0] else null
            if (token.isNullOrEmpty()) {
                Logger.log {
                    "MiPushHelper passPushToken() : Token is null or empty."
                }
                return
            }
            // The region is read from the Mi SDK and passed on before the token, so it is recorded
            // ahead of token processing.
            val region = MiPushClient.getAppRegion(context)
            Logger.log {
                "MiPushHelper passPushToken() : App Region $region"
            }
            setDataRegion(context, region)
            MoEMiPushHelper.getInstance().passMiPushToken(context, token)
        } catch (e: Throwable) {
            Logger.log(1, e) {
                "MiPushHelper passPushToken() : "
            }
        }
    }

    /**
     * Passes a Mi push message payload to the MoEngage SDK.
     *
     * @param context Context of the application
     * @param message Push message payload
     */
    fun passPushPayload(context: Context, message: MiPushMessage) {
        try {
            Logger.log {
                "MiPushHelper passPushPayload() : $message"
            }
            val content = message.content
            if (content.isNullOrBlank()) {
                return
            }
            // Malformed JSON throws a JSONException, which the Exception handler below catches and
            // logs.
            val bundle = JSONObject(content).toBundle()
            MoEMiPushHelper.getInstance().passMiPushPayload(context, bundle)
        } catch (exp: Exception) {
            Logger.log(1, exp) {
                "MiPushHelper passPushPayload() : "
            }
        }
    }

    /**
     * Returns false for blank content, for content that fails to parse, or when MoEPushHelper does
     * not recognise the bundle.
     */
    fun isFromMoEngagePlatform(message: MiPushMessage): Boolean {
        try {
            val content = message.content
            if (!content.isNullOrBlank()) {
                val bundle = JSONObject(content).toBundle()
                return MoEPushHelper.getInstance().isFromMoEngagePlatform(bundle)
            }
        } catch (e: Throwable) {
            Logger.log(1, e) {
                "MiPushHelper isFromMoEngagePlatform() : "
            }
        }
        return false
    }
}
