/*
 * Presents a ChildPackagesMappedDTO flow as a PackageDomainModel flow. Each collect runs the
 * source once and sends every item through ChildPackageCollector to be mapped via the repository.
 */
package com.torvador.feature.myContent.data.repoimpl

import app.data.entity.ChildPackagesMappedDTO
import com.torvador.feature.myContent.domain.entities.PackageDomainModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class ChildPackageFlow(
    private val source: Flow<ChildPackagesMappedDTO>,
    private val repository: MyContentRepositoryImpl,
) : Flow<PackageDomainModel> {
    override suspend fun collect(collector: FlowCollector<PackageDomainModel>) {
        source.collect(ChildPackageCollector(collector, repository))
    }
}
