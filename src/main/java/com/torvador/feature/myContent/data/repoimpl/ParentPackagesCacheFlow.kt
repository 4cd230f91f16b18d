/*
 * Wraps a paging flow of parent package entities and turns each emitted PagingData into one of
 * domain models, mapping every item through the repository on the IO dispatcher.
 */
package com.torvador.feature.myContent.data.repoimpl

import androidx.paging.PagingData
import androidx.paging.map
import app.data.entity.ParentPackagesEntity
import app.domain.ParentPackageModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ParentPackagesCacheFlow(
    private val source: Flow<PagingData<ParentPackagesEntity>>,
    private val repo: MyContentRepositoryImpl,
) : Flow<PagingData<ParentPackageModel>> {

    override suspend fun collect(collector: FlowCollector<PagingData<ParentPackageModel>>) {
        // Each PagingData from the source gives exactly one mapped emission.
        source.collect { pagingData ->
            val mapped = pagingData.map { repo.mapParentPackage(it) }
            collector.emit(mapped)
        }
    }
}
