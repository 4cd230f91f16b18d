package com.torvador.feature.myContent.ui.listing

import app.model.live.PackagesModel

/**
 * Skipped entirely for a null packageId; otherwise pinCourse runs before unpinCourse, both passing
 * isPinned false.
 */
internal suspend fun PackagesListingFragment.attachListener14(pkg: PackagesModel) {
    val shortCode = pkg.packageId
    if(shortCode != null){
        getViewModelOf().pinCourse(getPackageCategory(),getParentPackageId(),shortCode, isPinned = false, courseUnPinBehavior = "",isExamModeEnabled = isExamModeEnabled)
        getViewModelOf().unpinCourse(getPackageCategory(),getParentPackageId(),shortCode, isPinned = false, courseUnPinBehavior = "",isExamModeEnabled = isExamModeEnabled)
    }
}
