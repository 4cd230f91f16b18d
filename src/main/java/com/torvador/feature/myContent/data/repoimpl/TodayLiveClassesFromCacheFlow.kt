/*
 * Turns a flow of paged live-class entities into paged domain models by collecting the source
 * through TodayLiveClassesFromCacheCollector, so only current classes reach the caller.
 */
package com.torvador.feature.myContent.data.repoimpl

import androidx.paging.PagingData
import com.torvador.feature.myContent.domain.entities.PackageDomainModel
import app.data.entity.LiveClassesPackagesEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TodayLiveClassesFromCacheFlow(
    private val source: Flow<PagingData<LiveClassesPackagesEntity>>,
    private val repo: MyContentRepositoryImpl,
) : Flow<PagingData<PackageDomainModel>> {
    override suspend fun collect(collector: FlowCollector<PagingData<PackageDomainModel>>) =
        source.collect(TodayLiveClassesFromCacheCollector(collector, repo))
}
