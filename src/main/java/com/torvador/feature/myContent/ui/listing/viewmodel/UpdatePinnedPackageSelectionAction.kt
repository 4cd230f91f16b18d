/*
 * Holds the arguments for one package selection change and, when invoked, forwards them unchanged
 * to the view model's use case updatePackagesCategory, with isCourseSelected as the boolean flag.
 */
package com.torvador.feature.myContent.ui.listing.viewmodel

import com.torvador.feature.myContent.data.mappings.PackageCategories

class UpdatePinnedPackageSelectionAction(
    private val viewModel: PackagesListingViewModel,
    private val category: PackageCategories,
    private val parentPackageId: Int,
    private val packageId: Int,
    private val isCourseSelected: Boolean,
    private val examId: String,
    private val isExamModeEnabled: Boolean,
) {

    /**
     * Each call repeats the request with the stored values.
     */
    operator fun invoke() {
        viewModel.myContentUseCase.updatePackagesCategory(
            category,
            parentPackageId,
            packageId,
            isCourseSelected,
            examId,
            isExamModeEnabled,
        )
    }
}
