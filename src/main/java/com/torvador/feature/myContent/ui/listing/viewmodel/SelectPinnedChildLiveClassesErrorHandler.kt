/*
 * Records any throwable passed in with the crash logger singleton; nothing is emitted to the
 * collector it receives.
 */
package com.torvador.feature.myContent.ui.listing.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import app.logging.CrashLogger
import app.model.live.PackagesModel

class SelectPinnedChildLiveClassesErrorHandler {
    suspend operator fun invoke(
        collector: FlowCollector<List<PackagesModel>>,
        e: Throwable,
    ) {
        CrashLogger.getInstance()
            .recordException(e)
    }
}
