/*
 * For each Boolean the upstream emits, marks every entity in the given list with that value as its
 * sync flag, saves the whole list through the local data source, then emits Unit downstream.
 */
package com.torvador.feature.myContent.data.repoimpl

import app.data.entity.RecentlyViewedPackageEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RecentlyViewedSyncFlow(
    private val upstream: Flow<Boolean>,
    private val list: List<RecentlyViewedPackageEntity>,
    private val repository: MyContentRepositoryImpl
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(object : FlowCollector<Boolean> {
            override suspend fun emit(value: Boolean) {
                val syncedList = mutableListOf<RecentlyViewedPackageEntity>()
                list.forEach {
                    // Mutates the caller's entities in place, so the list passed in also carries
                    // the new flag.
                    it.isSyncedToServer = value
                    syncedList.add(it)
                }

                repository.localDataSource.insertSubjects(syncedList)
                collector.emit(Unit)
            }
        })
    }
}
