/*
 * Maps each PagingData of live-class content into UI models with liveClassesContentUIMapper and
 * passes it on. Unlike TodayLiveClassesCollector, it records no child ids and does not switch
 * dispatchers.
 */
package com.torvador.feature.myContent.ui.listing.viewmodel

import androidx.paging.PagingData
import androidx.paging.map
import app.model.live.PackagesModel
import com.torvador.feature.myContent.domain.entities.PackageDomainModel
import kotlinx.coroutines.flow.FlowCollector

class TodayLiveClassesContentCollector<T>(private val collector: FlowCollector<PagingData<PackagesModel>>,private val viewModel: PackagesListingViewModel): FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit((value as PagingData<PackageDomainModel>).map { viewModel.liveClassesContentUIMapper.map(it) })
    }
}
