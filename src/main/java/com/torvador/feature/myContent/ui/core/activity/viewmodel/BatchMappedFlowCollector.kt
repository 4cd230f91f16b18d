/*
 * Forwards every emitted batch list to the downstream collector wrapped in Result.Success; emit
 * suspends until that collector finishes.
 */
package com.torvador.feature.myContent.ui.core.activity.viewmodel

import app.batch.BatchEntity
import kotlinx.coroutines.flow.FlowCollector
import result.Result

class BatchMappedFlowCollector(
    private val collector: FlowCollector<Result.Success<List<BatchEntity>>>
) : FlowCollector<List<BatchEntity>> {
    override suspend fun emit(value: List<BatchEntity>) {
        collector.emit(Result.Success(value))
    }
}
