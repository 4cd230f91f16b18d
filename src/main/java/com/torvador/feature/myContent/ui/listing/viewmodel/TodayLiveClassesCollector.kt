/*
 * Maps each PagingData of today's live classes into UI models. As a side effect, it adds each
 * non-null childPackageId to the view model's childPackageIds, which PinnedCourseListCollector
 * reads to hide those packages.
 */
package com.torvador.feature.myContent.ui.listing.viewmodel

import androidx.paging.PagingData
import androidx.paging.map
import app.model.live.PackagesModel
import com.torvador.feature.myContent.domain.entities.PackageDomainModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class TodayLiveClassesCollector<T>(private val collector: FlowCollector<PagingData<PackagesModel>>,private val viewModel: PackagesListingViewModel) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit(
            (value as PagingData<PackageDomainModel>).map {
                // PagingData.map is lazy, so this block runs for each item as pages load, not when
                // emit is called, and the ids build up gradually.
                withContext(Dispatchers.Default) {
                    // Remembers the ids so the pinned list can leave these packages out
                    it.childPackageId?.let { childPackageId -> viewModel.childPackageIds.add(childPackageId) }
                    viewModel.liveClassesPackageUIMapper.map(it)
                }
            }
        )
    }
}
