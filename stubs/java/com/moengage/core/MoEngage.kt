// Stand-in for the MoEngage SDK (com.moengage), which no registry here serves: only the members
// the app calls, written from its callers. An analytics and push service is not rebuilt: events
// and attributes stay in memory, and pushes are kept as inbox messages on this device.
package com.moengage.core

import android.app.Application
import com.moengage.core.internal.SdkInstanceManager

/** The SDK configuration; initialising it makes its app id the default instance. */
class MoEngage private constructor(val application: Application, val appId: String) {

    class Builder(private val application: Application, private val appId: String) {
        fun build(): MoEngage = MoEngage(application, appId)
    }

    companion object {
        @JvmStatic
        fun initialiseDefaultInstance(moEngage: MoEngage) {
            SdkInstanceManager.addInstance(moEngage.appId, true)
        }
    }
}
