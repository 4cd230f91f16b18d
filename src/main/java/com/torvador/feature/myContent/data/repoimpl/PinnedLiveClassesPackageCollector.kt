/*
 * Maps each incoming list of child package DTOs to domain models and emits the mapped list
 * downstream.
 */
package com.torvador.feature.myContent.data.repoimpl

import com.torvador.feature.myContent.domain.entities.PackageDomainModel
import app.data.entity.ChildPackagesMappedDTO
import kotlinx.coroutines.flow.FlowCollector

internal class PinnedLiveClassesPackageCollector(
    private val downstream: FlowCollector<List<PackageDomainModel>>,
    private val repo: MyContentRepositoryImpl,
) : FlowCollector<List<ChildPackagesMappedDTO>> {
    /**
     * No dispatcher switch happens here, unlike PinnedChildPackageCollector; mapping runs in the
     * collecting coroutine's context.
     */
    override suspend fun emit(value: List<ChildPackagesMappedDTO>) =
        downstream.emit(value.map { repo.childPackageDbMapper.map(it) })
}
