/*
 * Keeps only the cached live-class entities that isCurrentLiveClass reports as running now, then
 * refreshes each kept entity's packages and maps it to a domain model before passing the page
 * downstream.
 */
package com.torvador.feature.myContent.data.repoimpl

import androidx.paging.PagingData
import androidx.paging.filter
import androidx.paging.map
import com.torvador.feature.myContent.domain.entities.PackageDomainModel
import app.data.entity.LiveClassesPackagesEntity
import kotlinx.coroutines.flow.FlowCollector

internal class TodayLiveClassesFromCacheCollector(
    private val downstream: FlowCollector<PagingData<PackageDomainModel>>,
    private val repo: MyContentRepositoryImpl,
) : FlowCollector<PagingData<LiveClassesPackagesEntity>> {
    /**
     * PagingData filter and map apply their suspend lambdas as items are loaded, so a refresh runs
     * for each kept item rather than once per emission.
     */
    override suspend fun emit(value: PagingData<LiveClassesPackagesEntity>) =
        downstream.emit(value.filter { isCurrentLiveClass(it) }.map { refreshAndMapLiveClass(repo, it) })
}
