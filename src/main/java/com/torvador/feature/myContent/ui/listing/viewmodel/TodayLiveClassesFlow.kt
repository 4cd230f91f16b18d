/*
 * Wraps the paged flow of today's live classes so that each collection sends every PagingData
 * through TodayLiveClassesCollector, which maps the items and records child package ids for the
 * pinned list.
 */
package com.torvador.feature.myContent.ui.listing.viewmodel

import androidx.paging.PagingData
import app.model.live.PackagesModel
import com.torvador.feature.myContent.domain.entities.PackageDomainModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TodayLiveClassesFlow(private val source: Flow<PagingData<PackageDomainModel>>,private val viewModel: PackagesListingViewModel) : Flow<PagingData<PackagesModel>> {
    override suspend fun collect(collector: FlowCollector<PagingData<PackagesModel>>) {
        source.collect(TodayLiveClassesCollector<PagingData<PackageDomainModel>>(collector,viewModel))
    }
}
