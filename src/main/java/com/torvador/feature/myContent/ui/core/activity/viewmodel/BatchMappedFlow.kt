/*
 * Wraps each batch list from the source in Result.Success by collecting the source through
 * BatchMappedFlowCollector; each collect call collects the source again.
 */
package com.torvador.feature.myContent.ui.core.activity.viewmodel

import app.batch.BatchEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import result.Result

class BatchMappedFlow(
    private val source: Flow<List<BatchEntity>>
) : Flow<Result.Success<List<BatchEntity>>> {
    override suspend fun collect(collector: FlowCollector<Result.Success<List<BatchEntity>>>) {
        source.collect(
            BatchMappedFlowCollector(collector)
        )
    }
}
