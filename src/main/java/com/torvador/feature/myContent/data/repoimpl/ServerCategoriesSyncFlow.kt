/*
 * Adds a local save to a category-list flow. Collecting it collects the source through
 * ServerCategoriesSyncCollector, which stores each list under parentId before emitting it.
 */
package com.torvador.feature.myContent.data.repoimpl

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class ServerCategoriesSyncFlow(
    private val source: Flow<List<String>>,
    private val repository: MyContentRepositoryImpl,
    private val parentId: Int,
) : Flow<List<String>> {
    override suspend fun collect(collector: FlowCollector<List<String>>) {
        source.collect(ServerCategoriesSyncCollector(collector, repository, parentId))
    }
}
