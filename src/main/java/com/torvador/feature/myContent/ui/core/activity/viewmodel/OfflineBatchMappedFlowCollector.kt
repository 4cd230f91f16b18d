/*
 * Forwards each batch list downstream wrapped in Result.Success without filtering, so empty lists
 * pass too; emit suspends until downstream returns.
 */
package com.torvador.feature.myContent.ui.core.activity.viewmodel

import app.batch.BatchEntity
import kotlinx.coroutines.flow.FlowCollector
import result.Result

class OfflineBatchMappedFlowCollector(
    private val collector: FlowCollector<Result.Success<List<BatchEntity>>>
) : FlowCollector<List<BatchEntity>> {
    override suspend fun emit(value: List<BatchEntity>) {
        collector.emit(Result.Success(value))
    }
}
