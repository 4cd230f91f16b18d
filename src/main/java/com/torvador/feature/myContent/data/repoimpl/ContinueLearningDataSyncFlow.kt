/*
 * Turns a stream of continue-learning lists into a stream of Unit: every list, including a null
 * one, goes through ContinueLearningDataSyncCollector to the local data source before a Unit
 * reaches the caller.
 */
package com.torvador.feature.myContent.data.repoimpl

import com.torvador.feature.myContent.data.mappings.PackageCategories
import app.data.entity.ContinueLearningEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ContinueLearningDataSyncFlow(
    private val source: Flow<List<ContinueLearningEntity>?>,
    private val impl: MyContentRepositoryImpl,
    private val userId: Int,
    private val categories: PackageCategories,
) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        // Suspends until source completes, and a save that throws ends the whole collection.
        source.collect(
            ContinueLearningDataSyncCollector(
                collector,
                impl,
                userId,
                categories,
            ),
        )
    }
}
