/*
 * Sits between a pager's entity pages and a downstream collector of package domain models,
 * rewriting each page before passing it on.
 */
package com.torvador.feature.myContent.data.repoimpl

import androidx.paging.PagingData
import androidx.paging.filter
import androidx.paging.map
import com.torvador.feature.myContent.domain.entities.PackageDomainModel
import app.data.entity.LiveClassesPackagesEntity
import kotlinx.coroutines.flow.FlowCollector

class TodayLiveClassesCollector(
    private val parent: FlowCollector<PagingData<PackageDomainModel>>,
    private val repo: MyContentRepositoryImpl
) : FlowCollector<PagingData<LiveClassesPackagesEntity>> {

    override suspend fun emit(value: PagingData<LiveClassesPackagesEntity>) {

        // Filtering runs before mapping, so only classes inside the time window get refreshed and
        // mapped.
        parent.emit(
            value.filter { TodayLiveClassesFilter()(it) }
                .map { TodayLiveClassesRefresher(repo)(it) }
        )
    }

}
