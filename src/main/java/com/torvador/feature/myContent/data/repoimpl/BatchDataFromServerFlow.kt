/*
 * Wraps an upstream flow of batch lists so that collecting it stores every list locally before the
 * caller receives it.
 */
package com.torvador.feature.myContent.data.repoimpl

import app.batch.BatchEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BatchDataFromServerFlow(
    private val upstream: Flow<List<BatchEntity>>,
    private val repository: MyContentRepositoryImpl,
    private val page: Int,
    private val pageSize: Int
) : Flow<List<BatchEntity>> {
    /**
     * Each call builds a fresh collector, but all lists are stored under this instance's one page
     * and pageSize.
     */
    override suspend fun collect(collector: FlowCollector<List<BatchEntity>>) {
        upstream.collect(
            BatchDataFromServerCollector(
                downstream = collector,
                repository = repository,
                page = page,
                pageSize = pageSize
            )
        )
    }
}
