/*
 * Wraps a flow of pinned PackageDomainModel lists so that each collection sends every list through
 * PinnedCourseListCollector, which maps and filters it before the caller's collector sees it.
 */
package com.torvador.feature.myContent.ui.listing.viewmodel

import app.model.live.PackagesModel
import com.torvador.feature.myContent.domain.entities.PackageDomainModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PinnedCourseListFlow(private val source: Flow<List< PackageDomainModel>>, private val viewModel: PackagesListingViewModel):Flow<List<PackagesModel>> {
    override suspend fun collect(collector: FlowCollector<List<PackagesModel>>) {
        source.collect(PinnedCourseListCollector(collector,viewModel))
    }
}
