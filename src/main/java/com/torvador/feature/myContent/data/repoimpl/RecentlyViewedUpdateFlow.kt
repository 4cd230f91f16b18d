/*
 * For each Boolean from the upstream, sets the request's sync flag to that value and stores the
 * mapped entity locally, then passes the same value downstream, so each emit follows a finished
 * write.
 */
package com.torvador.feature.myContent.data.repoimpl

import app.domain.RecentlyViewedModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class RecentlyViewedUpdateFlow(
    private val upstream: Flow<Boolean>,
    private val request: RecentlyViewedModel,
    private val repository: MyContentRepositoryImpl
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(object : FlowCollector<Boolean> {
            override suspend fun emit(value: Boolean) {
                request.isSyncedToServer = value
                // Only the database write moves to IO; the emit below runs back in the collector's
                // context.
                withContext(Dispatchers.IO) {
                    repository.localDataSource.insertSubjects(listOf(repository.recentlyViewedDbMapper.unmap(request)))
                }
                collector.emit(value)
            }
        })
    }
}
