// Stand-in for the MoEngage SDK (com.moengage), which no registry here serves: only the members
// the app calls, written from its callers. An analytics and push service is not rebuilt: events
// and attributes stay in memory, and pushes are kept as inbox messages on this device.
package com.moengage.core.internal.global

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** The SDK's shared background executor. */
object GlobalResources {
    @JvmField
    val executor: ExecutorService = Executors.newCachedThreadPool()
}
