/*
 * Wraps each batch list from the source in Result.Success via OfflineBatchMappedFlowCollector, the
 * same mapping as BatchMappedFlow; each collect call collects the source again.
 */
package com.torvador.feature.myContent.ui.core.activity.viewmodel

import app.batch.BatchEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import result.Result

class OfflineBatchMappedFlow(
    private val source: Flow<List<BatchEntity>>
) : Flow<Result.Success<List<BatchEntity>>> {
    override suspend fun collect(collector: FlowCollector<Result.Success<List<BatchEntity>>>) {
        source.collect(
            OfflineBatchMappedFlowCollector(collector)
        )
    }
}
