// Stand-in for the MoEngage SDK (com.moengage), which no registry here serves: only the members
// the app calls, written from its callers. An analytics and push service is not rebuilt: events
// and attributes stay in memory, and pushes are kept as inbox messages on this device.
package com.moengage.core.internal.model

import com.moengage.core.internal.logger.Logger

/** Which app id an SDK instance serves. */
class InstanceMeta(val instanceId: String, val isDefaultInstance: Boolean)

/** One initialised SDK: its app id and its logger. */
class SdkInstance(val instanceMeta: InstanceMeta) {
    val logger: Logger = Logger("MoEngage_" + instanceMeta.instanceId)
}
