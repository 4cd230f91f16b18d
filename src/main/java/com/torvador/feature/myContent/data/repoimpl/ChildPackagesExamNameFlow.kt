/*
 * Turns a flow of paged child-package DTOs into paged domain models by collecting the upstream
 * flow and re-emitting each PagingData with its items mapped by the repository's child package
 * mapper. No state is kept between emissions.
 */
package com.torvador.feature.myContent.data.repoimpl

import androidx.paging.PagingData
import androidx.paging.map
import com.torvador.feature.myContent.domain.entities.PackageDomainModel
import app.data.entity.ChildPackagesMappedDTO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class ChildPackagesExamNameFlow(
    private val upstream: Flow<PagingData<ChildPackagesMappedDTO>>,
    private val repository: MyContentRepositoryImpl
) : Flow<PagingData<PackageDomainModel>> {

    override suspend fun collect(collector: FlowCollector<PagingData<PackageDomainModel>>) {
        upstream.collect(object :
            FlowCollector<PagingData<ChildPackagesMappedDTO>> {
            override suspend fun emit(value: PagingData<ChildPackagesMappedDTO>) {
                collector.emit(value.map {
                    // PagingData.map runs this suspending transform per item as pages flow
                    // through, so each mapper call is moved onto the IO dispatcher.
                    withContext(Dispatchers.IO) {
                        repository.childPackageDbMapper.map(it)
                    }
                })
            }
        })
    }
}
