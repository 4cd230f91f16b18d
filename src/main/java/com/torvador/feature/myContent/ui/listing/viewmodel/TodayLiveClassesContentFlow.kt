/*
 * Wraps a paged flow of live-class content so that each collection sends every PagingData through
 * TodayLiveClassesContentCollector before the caller sees it.
 */
package com.torvador.feature.myContent.ui.listing.viewmodel

import androidx.paging.PagingData
import app.model.live.PackagesModel
import com.torvador.feature.myContent.domain.entities.PackageDomainModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TodayLiveClassesContentFlow(private val source: Flow<PagingData<PackageDomainModel>>,private val viewModel: PackagesListingViewModel):Flow<PagingData<PackagesModel>> {
    override suspend fun collect(collector: FlowCollector<PagingData<PackagesModel>>) {
        // A new collector is built on each collect call, so separate collections share no state
        // here.
        source.collect(TodayLiveClassesContentCollector<PagingData<PackageDomainModel>>(collector,viewModel))
    }
}
