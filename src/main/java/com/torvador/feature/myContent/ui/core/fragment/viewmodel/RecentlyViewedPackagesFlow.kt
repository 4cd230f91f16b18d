/*
 * Adapts a paging stream of recently viewed entries into a paging stream of packages by converting
 * each entry with transformRecentlyViewed and the given view model.
 */
package com.torvador.feature.myContent.ui.core.fragment.viewmodel

import androidx.paging.PagingData
import androidx.paging.map
import app.domain.RecentlyViewedModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.model.live.PackagesModel

private class RecentlyViewedPackagesFlow(
    private val upstream: Flow<PagingData<RecentlyViewedModel>>,
    private val viewModel: MyContentFragmentViewModel
) : Flow<PagingData<PackagesModel>> {
    override suspend fun collect(collector: FlowCollector<PagingData<PackagesModel>>) {
        // Upstream is collected only when this flow is collected, and each upstream page yields
        // exactly one converted page.
        upstream.collect { value ->
            val transformedDomain = value.map { transformRecentlyViewed(viewModel, it) }
            collector.emit(transformedDomain)
        }
    }
}
