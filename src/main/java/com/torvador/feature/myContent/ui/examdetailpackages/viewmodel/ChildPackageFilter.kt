package com.torvador.feature.myContent.ui.examdetailpackages.viewmodel

import app.model.live.PackagesModel

/**
 * Single-Responsibility: Determines whether a child package's ID is not
 * already present in [ExamDetailPackageListingViewModel.countList].
 */
internal class ChildPackageFilter(
    private val viewModel: ExamDetailPackageListingViewModel
) {
    /**
     * Returns `true` when this package's ID is NOT already in countList.
     */
    fun isNotCounted(packagesModel: PackagesModel): Boolean =
        packagesModel.packageId !in viewModel.countList
}
