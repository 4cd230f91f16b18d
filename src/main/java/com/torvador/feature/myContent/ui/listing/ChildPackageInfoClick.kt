package com.torvador.feature.myContent.ui.listing

import app.model.live.PackagesModel

/**
 * Skipped entirely for a null packageId; otherwise updateCoursePinnedValue runs before updatePinnedPackageSelection, both passing
 * isPinned false.
 */
internal suspend fun PackagesListingFragment.childPackageInfoClick(pkg: PackagesModel) {
    val shortCode = pkg.packageId
    if(shortCode != null){
        packagesListingViewModel.updateCoursePinnedValue(packageCategory,parentPackageId,shortCode, isCoursePinned = false, examId = "",isExamModeEnabled = isExamModeEnabled)
        packagesListingViewModel.updatePinnedPackageSelection(packageCategory,parentPackageId,shortCode, isCourseSelected = false, examId = "",isExamModeEnabled = isExamModeEnabled)
    }
}
