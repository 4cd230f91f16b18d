/*
 * Adapts a flow of entities into a flow of category lists. Each collect call subscribes to
 * upstream with a new ParentPackageCategoriesFromCacheCollector that forwards to the caller's
 * collector.
 */
package com.torvador.feature.myContent.data.repoimpl

import app.data.entity.ParentPackagesEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ParentPackageCategoriesFromCacheFlow(
    val upstream: Flow<ParentPackagesEntity>
) : Flow<List<String>> {
    override suspend fun collect(collector: FlowCollector<List<String>>) {
        upstream.collect(
            ParentPackageCategoriesFromCacheCollector(
                collector
            )
        )
    }
}
