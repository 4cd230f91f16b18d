/*
 * Captures the arguments for one pinned-value update and, when invoked, passes them unchanged and
 * in order to the view model's use case updateExamPackage call.
 */
package com.torvador.feature.myContent.ui.listing.viewmodel

import com.torvador.feature.myContent.data.mappings.PackageCategories

class UpdateCoursePinnedValueAction(
    private val viewModel: PackagesListingViewModel,
    private val category: PackageCategories,
    private val parentPackageId: Int,
    private val packageId: Int,
    private val isCoursePinned: Boolean,
    private val examId: String,
    private val isExamModeEnabled: Boolean,
) {

    /**
     * Each call issues the same update again with the stored values.
     */
    operator fun invoke() {
        viewModel.myContentUseCase.updateExamPackage(
            category,
            parentPackageId,
            packageId,
            isCoursePinned,
            examId,
            isExamModeEnabled,
        )
    }
}
