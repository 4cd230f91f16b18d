package com.torvador.feature.myContent.ui.examdetailpackages.viewmodel

import app.model.live.PackagesModel
import com.torvador.feature.myContent.domain.entities.PackageDomainModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Single-Responsibility: Maps a single coming-soon-live-class domain model to UI model.
 * Delegates to [ExamDetailPackageListingViewModel.liveClassesPackageUIMapper] on
 * Dispatchers.IO.
 */
internal class FetchComingSoonLiveClassesMapper(
    private val viewModel: ExamDetailPackageListingViewModel
) {

    /**
     * Transforms a [PackageDomainModel] into a [PackagesModel] UI model.
     *
     * @param model The domain model to map.
     * @return The corresponding UI model.
     */
    suspend fun mapLiveClassPackage(model: PackageDomainModel): PackagesModel =
        withContext(Dispatchers.IO) { viewModel.liveClassesPackageUIMapper.map(model) }
}
