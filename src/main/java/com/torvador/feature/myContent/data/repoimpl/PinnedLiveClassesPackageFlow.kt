/*
 * Exposes a flow of domain package lists built by collecting the DTO source through
 * PinnedLiveClassesPackageCollector; each collect call collects the source again.
 */
package com.torvador.feature.myContent.data.repoimpl

import com.torvador.feature.myContent.domain.entities.PackageDomainModel
import app.data.entity.ChildPackagesMappedDTO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PinnedLiveClassesPackageFlow(
    private val source: Flow<List<ChildPackagesMappedDTO>>,
    private val repo: MyContentRepositoryImpl,
) : Flow<List<PackageDomainModel>> {
    override suspend fun collect(collector: FlowCollector<List<PackageDomainModel>>) =
        source.collect(PinnedLiveClassesPackageCollector(collector, repo))
}
