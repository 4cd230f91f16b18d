/*
 * Maps each incoming list of child package DTOs to domain models with the repository's child
 * package mapper, then emits the whole mapped list downstream, one emission per incoming list.
 */
package com.torvador.feature.myContent.data.repoimpl

import com.torvador.feature.myContent.domain.entities.PackageDomainModel
import kotlinx.coroutines.Dispatchers
import app.data.entity.ChildPackagesMappedDTO
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/**
 * Every element makes its own withContext switch, so a list of three items switches three times;
 * the downstream emit runs back in the collecting context.
 */
internal class PinnedChildPackageCollector(
    private val downstream: FlowCollector<List<PackageDomainModel>>,
    private val repo: MyContentRepositoryImpl,
) : FlowCollector<List<ChildPackagesMappedDTO>> {
    // Each child package is mapped one after another on the dispatcher from Dispatchers.Default.
    override suspend fun emit(value: List<ChildPackagesMappedDTO>) =
        downstream.emit(value.map { withContext(Dispatchers.Default) { repo.childPackageDbMapper.map(it) } })
}
