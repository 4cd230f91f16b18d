/*
 * Exposes child-package items as domain models: each collect restarts the source flow and routes
 * every item through ChildPackageDomainCollector to the caller's collector.
 */
package com.torvador.feature.myContent.data.repoimpl

import app.data.entity.ChildPackagesMappedDTO
import com.torvador.feature.myContent.domain.entities.PackageDomainModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChildPackageDomainFlow(
    private val source: Flow<ChildPackagesMappedDTO>,
    private val impl: MyContentRepositoryImpl,
) : Flow<PackageDomainModel> {
    override suspend fun collect(collector: FlowCollector<PackageDomainModel>) {
        source.collect(ChildPackageDomainCollector(collector, impl))
    }
}
