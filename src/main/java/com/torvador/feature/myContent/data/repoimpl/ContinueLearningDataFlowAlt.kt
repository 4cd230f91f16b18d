/*
 * Turns a flow of paged continue-learning entities into paged PackageDomainModel items. Each
 * entity is mapped on the IO dispatcher when the paging consumer reads it.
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

/**
 * Gives the same result as ContinueLearningDataFlow. It calls the same mapper through
 * toContinueLearningDomainModel.
 */
private class ContinueLearningDataFlowAlt(
    private val source: Flow<PagingData<ContinueLearningEntity>>,
    private val repository: MyContentRepositoryImpl
) : Flow<PagingData<PackageDomainModel>> {
    override suspend fun collect(collector: FlowCollector<PagingData<PackageDomainModel>>) {
        // Each PagingData from source is emitted once, wrapped in a lazy map, so items are
        // converted as pages are read rather than all at once.
        source.collect {
            collector.emit(
                it.map { item ->
                    withContext(Dispatchers.IO) {
                        repository.toContinueLearningDomainModel(item)
                    }
                }
            )
        }
    }
}
