/*
 * Turns each paging snapshot of batch package entities into domain models before emitting it
 * downstream.
 */
package com.torvador.feature.myContent.data.repoimpl

import androidx.paging.PagingData
import androidx.paging.map
import app.batch.BatchPackageDomainModel
import app.batch.BatchPackageEntity
import kotlinx.coroutines.flow.FlowCollector

class BatchPackagesCollector(
    private val downstream: FlowCollector<PagingData<BatchPackageDomainModel>>,
    private val repository: MyContentRepositoryImpl
) : FlowCollector<PagingData<BatchPackageEntity>> {
    override suspend fun emit(value: PagingData<BatchPackageEntity>) {
        downstream.emit(
            value.map {
                repository.mapBatchPackageEntity(
                    entity = it
                )
            }
        )
    }
}
