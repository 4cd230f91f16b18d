package com.torvador.feature.myContent.ui.examdetailpackages

import app.model.live.PackagesModel

/**
 * Nothing happens when the package id is null. Otherwise the package is unpinned, then its
 * selection cleared, both for this exam in exam mode.
 */
fun ExamDetailPackageListingFragment.pinnedChildPackageLockedClick(item: PackagesModel) {
        item.getPackageId()?.let { packageId ->
            viewModel.updateCoursePinnedValue(
                category = packageCategory,
                parentPackageId = parentPackageId,
                packageId = packageId,
                isCoursePinned = false,
                examId = examId.toString(),
                isExamModeEnabled = true,
            )
            viewModel.updatePinnedPackageSelection(
                category = packageCategory,
                parentPackageId = parentPackageId,
                packageId = packageId,
                isCourseSelected = false,
                examId = examId.toString(),
                isExamModeEnabled = true,
            )
        }
    }
