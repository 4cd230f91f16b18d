/*
 * Adapts a paging flow. Collecting it collects the entity PagingData flow through a
 * ParentPackagesCollector, so the caller receives PagingData<ParentPackageModel> whose items are
 * mapped by impl.parentPackageDbMapper.
 */
package com.torvador.feature.myContent.data.repoimpl

import androidx.paging.PagingData
import app.domain.ParentPackageModel
import app.data.entity.ParentPackagesEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ParentPackagesFlow(
    val upstream: Flow<PagingData<ParentPackagesEntity>>,
    val impl: MyContentRepositoryImpl
) : Flow<PagingData<ParentPackageModel>> {
    override suspend fun collect(collector: FlowCollector<PagingData<ParentPackageModel>>) {
        upstream.collect(
            ParentPackagesCollector(
                collector,
                impl
            )
        )
    }
}
