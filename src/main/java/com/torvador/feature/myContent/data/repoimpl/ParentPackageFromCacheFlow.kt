/*
 * Builds a flow of ParentPackageModel on top of an entity flow. Each collect call collects
 * upstream with a ParentPackageFromCacheCollector bound to the caller's collector and to impl, so
 * every entity is mapped before it is emitted.
 */
package com.torvador.feature.myContent.data.repoimpl

import app.domain.ParentPackageModel
import app.data.entity.ParentPackagesEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ParentPackageFromCacheFlow(
    val upstream: Flow<ParentPackagesEntity>,
    val impl: MyContentRepositoryImpl
) : Flow<ParentPackageModel> {
    override suspend fun collect(collector: FlowCollector<ParentPackageModel>) {
        upstream.collect(
            ParentPackageFromCacheCollector(
                collector,
                impl
            )
        )
    }
}
