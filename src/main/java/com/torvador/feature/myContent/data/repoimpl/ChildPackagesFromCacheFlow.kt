/*
 * Converts paged child-package DTOs from the cache into paged domain models. Each PagingData from
 * upstream is re-emitted with every item passed through the repository's child package mapper.
 * Each collect starts its own upstream collection.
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

class ChildPackagesFromCacheFlow(
    private val upstream: Flow<PagingData<ChildPackagesMappedDTO>>,
    private val repository: MyContentRepositoryImpl
) : Flow<PagingData<PackageDomainModel>> {
    override suspend fun collect(collector: FlowCollector<PagingData<PackageDomainModel>>) {
        upstream.collect(object : FlowCollector<PagingData<ChildPackagesMappedDTO>> {
            override suspend fun emit(value: PagingData<ChildPackagesMappedDTO>) {
                collector.emit(value.map {
                    // The mapper runs per item on the IO dispatcher, off the collector's context,
                    // whenever a page of this PagingData is loaded.
                    withContext(Dispatchers.IO) {
                        repository.childPackageDbMapper.map(it)
                    }
                })
            }
        })
    }
}
