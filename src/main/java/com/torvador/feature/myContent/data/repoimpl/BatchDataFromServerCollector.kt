/*
 * Saves each batch list from upstream to local storage under its page and page size, then forwards
 * the original list downstream.
 */
package com.torvador.feature.myContent.data.repoimpl

import app.batch.BatchEntity
import kotlinx.coroutines.flow.FlowCollector

class BatchDataFromServerCollector(
    private val downstream: FlowCollector<List<BatchEntity>>,
    private val repository: MyContentRepositoryImpl,
    private val page: Int,
    private val pageSize: Int
) : FlowCollector<List<BatchEntity>> {
    override suspend fun emit(value: List<BatchEntity>) {
        val list = mutableListOf<BatchEntity>()
        value.forEach { it ->
            list.add(it)
        }
        // Store the fetched batches locally before passing them on
        repository.localDataSource.insertProgress(list, page, pageSize)
        // Reached only after insertProgress returns, so an insert that throws stops this emission.
        downstream.emit(value)
    }
}
