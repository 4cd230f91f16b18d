/*
 * Exposes an upstream flow of paged batch package entities as a flow of paged domain models,
 * converting each emitted PagingData at collection time through a BatchPackagesCollector tied to
 * the repository's mapper.
 */
package com.torvador.feature.myContent.data.repoimpl

import androidx.paging.PagingData
import app.batch.BatchPackageDomainModel
import app.batch.BatchPackageEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BatchPackagesFlow(
    private val upstream: Flow<PagingData<BatchPackageEntity>>,
    private val repository: MyContentRepositoryImpl
) : Flow<PagingData<BatchPackageDomainModel>> {
    override suspend fun collect(collector: FlowCollector<PagingData<BatchPackageDomainModel>>) {
        upstream.collect(
            BatchPackagesCollector(
                downstream = collector,
                repository = repository
            )
        )
    }
}
