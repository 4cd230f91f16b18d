/*
 * Converts each PagingData of entities from upstream into PagingData of ParentPackageModel using
 * impl.parentPackageDbMapper, then emits it.
 */
package com.torvador.feature.myContent.data.repoimpl

import androidx.paging.PagingData
import androidx.paging.map
import app.domain.ParentPackageModel
import app.data.entity.ParentPackagesEntity
import kotlinx.coroutines.flow.FlowCollector

class ParentPackagesCollector<T>(
    val downstream: FlowCollector<PagingData<ParentPackageModel>>,
    val impl: MyContentRepositoryImpl
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val pagingSourceEntityResourceWrapper = value
        // PagingData.map does not map anything here; it wraps the paging data so that each entity
        // goes to the mapper as its page loads.
        val p: PagingData<ParentPackageModel> = (pagingSourceEntityResourceWrapper as PagingData<ParentPackagesEntity>).map { entity ->
            impl.parentPackageDbMapper.map(entity)
        }
        downstream.emit(p)
    }
}
