/*
 * Turns each list of live class packages into domain models, keeping only packages whose shifted
 * time window contains now, and refreshing each kept package.
 */
package com.torvador.feature.myContent.data.repoimpl

import app.data.entity.LiveClassesPackagesEntity
import com.torvador.feature.myContent.domain.entities.PackageDomainModel
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PinnedLiveClassesFlow(
    private val source: Flow<List<LiveClassesPackagesEntity>>,
    private val repo: MyContentRepositoryImpl,
) : Flow<List<PackageDomainModel>> {

    override suspend fun collect(collector: FlowCollector<List<PackageDomainModel>>) {
        // A null start time counts as 0 and passes the check; a null end time counts as 0 and
        // fails, so that package is dropped.
        source.collect { list ->
            // 1.98E7 ms = 5.5 hours, subtracted from both start and end time
            val filtered = list.filter {
                (it.startTime ?: 0L) - 1.98E7 <= Date().time &&
                        (it.endTime ?: 0L) - 1.98E7 >= Date().time
            }
            // Refreshes run one after another, so the list is emitted only after all of them
            // finish.
            val mapped = filtered.map { pkg ->
                repo.refreshLiveClassPackage(pkg)
            }
            collector.emit(mapped)
        }
    }
}
