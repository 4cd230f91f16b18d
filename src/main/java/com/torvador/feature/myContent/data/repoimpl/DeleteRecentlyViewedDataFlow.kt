/*
 * Wraps an upstream flow of boolean results so that collecting it passes each value through a
 * DeleteRecentlyViewedDataCollector, which deletes the local recently viewed entry for request
 * whenever the value is true.
 */
package com.torvador.feature.myContent.data.repoimpl

import app.domain.RecentlyViewedModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DeleteRecentlyViewedDataFlow(
    private val upstream: Flow<Boolean>,
    private val repository: MyContentRepositoryImpl,
    private val request: RecentlyViewedModel
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(
            DeleteRecentlyViewedDataCollector(
                downstream = collector,
                repository = repository,
                request = request
            )
        )
    }
}
