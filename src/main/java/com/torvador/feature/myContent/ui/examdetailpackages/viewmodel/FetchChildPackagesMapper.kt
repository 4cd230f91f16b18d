package com.torvador.feature.myContent.ui.examdetailpackages.viewmodel

import app.model.live.PackagesModel
import com.torvador.feature.myContent.domain.entities.PackageDomainModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Single-Responsibility: Maps a single child package domain model to UI model.
 * Delegates to [ExamDetailPackageListingViewModel.childPackageUIMapper] on
 * Dispatchers.IO.
 */
internal class FetchChildPackagesMapper(
    private val viewModel: ExamDetailPackageListingViewModel
) {

    /**
     * Transforms a [PackageDomainModel] into a [PackagesModel] UI model.
     *
     * @param model The domain model to map.
     * @return The corresponding UI model.
     */
    suspend fun mapChildPackage(model: PackageDomainModel): PackagesModel =
        withContext(Dispatchers.IO) { viewModel.childPackageUIMapper.map(model) }
}
