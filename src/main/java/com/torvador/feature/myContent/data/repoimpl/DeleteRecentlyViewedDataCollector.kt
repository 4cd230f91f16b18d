/*
 * Relays each boolean result from upstream and, for a true result, first deletes the matching
 * local recently viewed entry on the IO dispatcher.
 */
package com.torvador.feature.myContent.data.repoimpl

import app.domain.RecentlyViewedModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class DeleteRecentlyViewedDataCollector(
    private val downstream: FlowCollector<Boolean>,
    private val repository: MyContentRepositoryImpl,
    private val request: RecentlyViewedModel
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // The local entry is removed only when the upstream result is true
        if (value) {
            // The emit call suspends until this IO-dispatched delete finishes, so downstream sees
            // true only after the removal.
            withContext(Dispatchers.IO) {
                repository.deleteConfirmedRecentlyViewedData(
                    request = request
                )
            }
        }
        // False values skip deletion but are still forwarded.
        downstream.emit(value)
    }
}
