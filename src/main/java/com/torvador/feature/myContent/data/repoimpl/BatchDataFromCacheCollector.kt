/*
 * Passes each emitted batch list unchanged to the wrapped downstream collector, with no
 * transformation, filtering or side effect.
 */
package com.torvador.feature.myContent.data.repoimpl

import app.batch.BatchEntity
import kotlinx.coroutines.flow.FlowCollector

class BatchDataFromCacheCollector(
    private val downstream: FlowCollector<List<BatchEntity>>
) : FlowCollector<List<BatchEntity>> {
    override suspend fun emit(value: List<BatchEntity>) {
        downstream.emit(value)
    }
}
