/*
 * Forwards a course selection change for one package, located by category, parent package id,
 * package id and exam, together with the exam-mode flag, to the use case's category update.
 */
package com.torvador.feature.myContent.ui.examdetailpackages.viewmodel

import com.torvador.feature.myContent.data.mappings.PackageCategories

internal suspend fun updatePinnedPackageSelection(
    viewModel: ExamDetailPackageListingViewModel,
    category: PackageCategories,
    parentPackageId: Int,
    packageId: Int,
    isCourseSelected: Boolean,
    examId: String,
    isExamModeEnabled: Boolean
) {
    viewModel.myContentUseCase.updatePackagesCategory(
        category,
        parentPackageId,
        packageId,
        isCourseSelected,
        examId,
        isExamModeEnabled
    )
}
