/*
 * Turns each pinned-course list from the source into UI models and passes it on, dropping any
 * package whose id is in the view model's childPackageIds. Which items drop out depends on what
 * the live-classes side has added by then.
 */
package com.torvador.feature.myContent.ui.listing.viewmodel

import app.model.live.PackagesModel
import com.torvador.feature.myContent.domain.entities.PackageDomainModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class PinnedCourseListCollector<T>(private val collector: FlowCollector<List<PackagesModel>>, private val viewModel: PackagesListingViewModel):FlowCollector<T> {
    override suspend fun emit(value: T) {
        val packages = value as List<PackageDomainModel>
        // The mapping and filtering run on the Default dispatcher, but the emit runs back in the
        // collecting context.
        collector.emit(withContext(Dispatchers.Default) {
            packages.map {
                viewModel.childPackageUIMapper.map(it)
            }.filter {
                // Skips packages whose ids were recorded while loading today's live classes
                !viewModel.childPackageIds.contains(it.packageId)
            }
        })
    }
}
