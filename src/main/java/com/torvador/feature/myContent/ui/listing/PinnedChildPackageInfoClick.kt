package com.torvador.feature.myContent.ui.listing

import app.model.live.PackagesModel

/**
 * Does nothing when packageId is null; otherwise calls updateCoursePinnedValue, then updatePinnedPackageSelection, both with
 * isPinned false.
 */
internal suspend fun PackagesListingFragment.pinnedChildPackageInfoClick(pkg: PackagesModel) {
    val shortCode = pkg.packageId
    if(shortCode != null){
        packagesListingViewModel.updateCoursePinnedValue(packageCategory,parentPackageId,shortCode, isCoursePinned = false, examId = "",isExamModeEnabled = isExamModeEnabled)
        packagesListingViewModel.updatePinnedPackageSelection(packageCategory,parentPackageId,shortCode, isCourseSelected = false, examId = "",isExamModeEnabled = isExamModeEnabled)
    }
}
