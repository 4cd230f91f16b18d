/*
 * Has the same shape as the cache adapter. Collecting it collects upstream through a
 * ParentPackageCategoriesFromServerCollector, so each entity reaches the caller as its categories,
 * with null categories given as an empty list.
 */
package com.torvador.feature.myContent.data.repoimpl

import app.data.entity.ParentPackagesEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ParentPackageCategoriesFromServerFlow(
    val upstream: Flow<ParentPackagesEntity>
) : Flow<List<String>> {
    override suspend fun collect(collector: FlowCollector<List<String>>) {
        upstream.collect(
            ParentPackageCategoriesFromServerCollector(
                collector
            )
        )
    }
}
