/*
 * Exposes a cold flow of package domain model pages backed by a flow of live class entity pages.
 */
package com.torvador.feature.myContent.data.repoimpl

import androidx.paging.PagingData
import com.torvador.feature.myContent.domain.entities.PackageDomainModel
import app.data.entity.LiveClassesPackagesEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TodayLiveClassesFlow(
    private val observableResult: Flow<PagingData<LiveClassesPackagesEntity>>,
    private val repositoryImpl: MyContentRepositoryImpl,
) : Flow<PagingData<PackageDomainModel>> {
    override suspend fun collect(collector: FlowCollector<PagingData<PackageDomainModel>>) {
        // Each collect starts a new upstream collection whose pages pass through a fresh
        // TodayLiveClassesCollector.
        observableResult.collect(TodayLiveClassesCollector(collector, repositoryImpl))
    }
}
