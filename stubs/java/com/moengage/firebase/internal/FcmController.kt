// Stand-in for the MoEngage SDK (com.moengage), which no registry here serves: only the members
// the app calls, written from its callers. An analytics and push service is not rebuilt: events
// and attributes stay in memory, and pushes are kept as inbox messages on this device.
package com.moengage.firebase.internal

import android.content.Context
import com.moengage.core.internal.model.SdkInstance
import com.moengage.firebase.MoEFireBaseHelper

/** The FCM side of one SDK instance. */
class FcmController(val sdkInstance: SdkInstance) {
    fun processPushToken(context: Context, token: String) = MoEFireBaseHelper.getInstance().passPushToken(context, token)
}
