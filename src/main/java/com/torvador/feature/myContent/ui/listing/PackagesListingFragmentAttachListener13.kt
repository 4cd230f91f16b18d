package com.torvador.feature.myContent.ui.listing

import app.model.live.PackagesModel

/**
 * Does nothing when packageId is null; otherwise calls pinCourse, then unpinCourse, both with
 * isPinned false.
 */
internal suspend fun PackagesListingFragment.attachListener13(pkg: PackagesModel) {
    val shortCode = pkg.packageId
    if(shortCode != null){
        getViewModelOf().pinCourse(getPackageCategory(),getParentPackageId(),shortCode, isPinned = false, courseUnPinBehavior = "",isExamModeEnabled = isExamModeEnabled)
        getViewModelOf().unpinCourse(getPackageCategory(),getParentPackageId(),shortCode, isPinned = false, courseUnPinBehavior = "",isExamModeEnabled = isExamModeEnabled)
    }
}
