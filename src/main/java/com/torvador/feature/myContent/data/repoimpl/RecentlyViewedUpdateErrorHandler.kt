/*
 * Handles a failed recently-viewed update by marking the request unsynced, saving it locally on
 * the IO dispatcher, then recording the exception; it neither emits to the collector nor rethrows.
 */
package com.torvador.feature.myContent.data.repoimpl

import app.domain.RecentlyViewedModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import app.logging.CrashLogger

class RecentlyViewedUpdateErrorHandler(
    private val request: RecentlyViewedModel,
    private val repository: MyContentRepositoryImpl
) : suspend (FlowCollector<Boolean>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Boolean>, e: Throwable) {
        // Set before unmapping so the stored entity carries the unsynced flag.
        request.isSyncedToServer = false
        withContext(Dispatchers.IO) {
            repository.localDataSource.insertSubjects(listOf(repository.recentlyViewedDbMapper.unmap(request)))
        }
        CrashLogger.getInstance().recordException(e)
    }
}
