/*
 * Wraps a flow of child package DTO lists so that collecting it maps every list through
 * PinnedChildPackageCollector.
 */
package com.torvador.feature.myContent.data.repoimpl

import com.torvador.feature.myContent.domain.entities.PackageDomainModel
import app.data.entity.ChildPackagesMappedDTO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PinnedChildPackageFlow(
    private val source: Flow<List<ChildPackagesMappedDTO>>,
    private val repo: MyContentRepositoryImpl,
) : Flow<List<PackageDomainModel>> {
    /**
     * Each call to collect collects the source again with a new collector.
     */
    override suspend fun collect(collector: FlowCollector<List<PackageDomainModel>>) =
        source.collect(PinnedChildPackageCollector(collector, repo))
}
