/*
 * Wraps a downstream collector of category lists so that each list received is saved under
 * parentId before it is forwarded unchanged.
 */
package com.torvador.feature.myContent.data.repoimpl

import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
internal class ServerCategoriesSyncCollector<T>(
    private val collector: FlowCollector<List<String>>,
    private val repository: MyContentRepositoryImpl,
    private val parentId: Int,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val list = value as List<String>
        // Store the fetched categories locally before passing them downstream.
        repository.localDataSource.insertTags(list, parentId)
        // This line is reached only after insertTags returns, so a failed insert emits nothing.
        collector.emit(list)
    }
}
