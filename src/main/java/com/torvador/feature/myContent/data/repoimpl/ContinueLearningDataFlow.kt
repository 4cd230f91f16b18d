/*
 * Wraps a flow of paged continue-learning entities so that each PagingData it emits carries
 * PackageDomainModel items made by the repository's continueLearningDbMapper. The flow is cold:
 * nothing runs until collect is called, and each collection collects source again.
 */
package com.torvador.feature.myContent.data.repoimpl

import androidx.paging.PagingData
import androidx.paging.map
import com.torvador.feature.myContent.domain.entities.PackageDomainModel
import app.data.entity.ContinueLearningEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

private class ContinueLearningDataFlow(
    private val source: Flow<PagingData<ContinueLearningEntity>>,
    private val repository: MyContentRepositoryImpl
) : Flow<PagingData<PackageDomainModel>> {
    override suspend fun collect(
        collector: FlowCollector<PagingData<PackageDomainModel>>
    ) {
        source.collect { value: PagingData<ContinueLearningEntity> ->
            collector.emit(value.map {
                // Each item is mapped on the IO dispatcher.
                withContext(Dispatchers.IO) {
                    repository.continueLearningDbMapper.map(it)
                }
            })
        }
    }
}
