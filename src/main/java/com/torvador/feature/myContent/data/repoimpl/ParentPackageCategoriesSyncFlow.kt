/*
 * Wraps a category-list flow so that every list it collects goes through
 * ParentPackageCategoriesSyncCollector, which calls deleteTags before the caller sees the list.
 */
package com.torvador.feature.myContent.data.repoimpl

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ParentPackageCategoriesSyncFlow(
    val upstream: Flow<List<String>>,
    val impl: MyContentRepositoryImpl,
    val index: Int
) : Flow<List<String>> {
    /**
     * A new collector is built on each collect call, but every collection shares the same impl and
     * index.
     */
    override suspend fun collect(collector: FlowCollector<List<String>>) {
        upstream.collect(
            ParentPackageCategoriesSyncCollector(
                collector,
                impl,
                index
            )
        )
    }
}
