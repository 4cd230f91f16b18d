package com.torvador.feature.myContent.data.repoimpl

import com.torvador.feature.myContent.data.mappings.PackageCategories
import app.data.entity.ContinueLearningEntity

import kotlinx.coroutines.flow.FlowCollector

class ContinueLearningDataSyncCollector(
    private val downstream: FlowCollector<Unit>,
    private val impl: MyContentRepositoryImpl,
    private val userId: Int,
    private val categories: PackageCategories,
) : FlowCollector<List<ContinueLearningEntity>?> {

    /**
     * A null list still goes to insertFavorites; downstream receives Unit only after both
     * saves finish, and a failing save stops the emission.
     */
    override suspend fun emit(value: List<ContinueLearningEntity>?) {
        impl.localDataSource.updateOrder(userId, categories.tag, emptyList())
        impl.localDataSource.insertFavorites(value)
        downstream.emit(Unit)
    }
}
