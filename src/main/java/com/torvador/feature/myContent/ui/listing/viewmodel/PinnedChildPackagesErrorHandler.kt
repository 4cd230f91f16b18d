/*
 * Records any throwable it receives with the crash logger singleton and emits nothing to the given
 * collector.
 */
package com.torvador.feature.myContent.ui.listing.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import app.logging.CrashLogger
import app.model.live.PackagesModel

class PinnedChildPackagesErrorHandler {
    suspend operator fun invoke(
        collector: FlowCollector<List<PackagesModel>>,
        e: Throwable,
    ) {
        CrashLogger.getInstance().recordException(e)
    }
}
