/*
 * Adapts a paging flow of parent packages into PackagesModel pages by collecting upstream through
 * ParentPackagesCollector, which maps each item on Dispatchers.IO.
 */
package com.torvador.feature.myContent.ui.core.fragment.viewmodel

import androidx.paging.PagingData
import app.domain.ParentPackageModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.model.live.PackagesModel

class ParentPackagesFlow(
    private val upstream: Flow<PagingData<ParentPackageModel>>,
    private val viewModel: MyContentFragmentViewModel,
) : Flow<PagingData<PackagesModel>> {
    override suspend fun collect(collector: FlowCollector<PagingData<PackagesModel>>) {
        // PagingData.map transforms lazily, as paging reads each page's items.
        upstream.collect(
            ParentPackagesCollector(
                collector = collector,
                viewModel = viewModel
            )
        )
    }
}
