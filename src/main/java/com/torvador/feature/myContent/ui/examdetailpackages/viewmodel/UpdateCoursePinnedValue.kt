/*
 * Forwards a pinned-state change for one package, located by category, parent package id, package
 * id and exam, together with the exam-mode flag, to the view model's content use case.
 */
package com.torvador.feature.myContent.ui.examdetailpackages.viewmodel

import com.torvador.feature.myContent.data.mappings.PackageCategories

internal suspend fun updateCoursePinnedValue(
    viewModel: ExamDetailPackageListingViewModel,
    category: PackageCategories,
    parentPackageId: Int,
    packageId: Int,
    isCoursePinned: Boolean,
    examId: String,
    isExamModeEnabled: Boolean
) {
    viewModel.myContentUseCase.updateExamPackage(
        category,
        parentPackageId,
        packageId,
        isCoursePinned,
        examId,
        isExamModeEnabled
    )
}
