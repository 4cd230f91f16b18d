/*
 * Wraps an upstream flow of batch lists so that collecting it subscribes the upstream through a
 * BatchDataFromCacheCollector, which hands each list to the caller unchanged.
 */
package com.torvador.feature.myContent.data.repoimpl

import app.batch.BatchEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BatchDataFromCacheFlow(
    private val upstream: Flow<List<BatchEntity>>
) : Flow<List<BatchEntity>> {
    override suspend fun collect(collector: FlowCollector<List<BatchEntity>>) {
        upstream.collect(
            BatchDataFromCacheCollector(

                downstream = collector

            )
        )
    }
}
