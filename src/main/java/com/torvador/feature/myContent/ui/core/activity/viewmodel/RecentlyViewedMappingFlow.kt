/*
 * Adapts paged RecentlyViewedModel data into paged PackagesModel data by routing the delegate's
 * emissions through a RecentlyViewedMappingCollector tied to the view model.
 */
package com.torvador.feature.myContent.ui.core.activity.viewmodel

import androidx.paging.PagingData
import app.domain.RecentlyViewedModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.model.live.PackagesModel

class RecentlyViewedMappingFlow constructor(private val delegate: Flow<PagingData<RecentlyViewedModel>>, private val viewModel: PurchaseListingActivityViewModel) : Flow<PagingData<PackagesModel>> {
    /**
     * Each collect wraps the caller's collector anew, and the view model supplies the mapper for
     * every item.
     */
    override suspend fun collect(collector: FlowCollector<PagingData<PackagesModel>>) = delegate.collect(RecentlyViewedMappingCollector(collector, viewModel))
}
