package com.torvador.feature.myContent.ui.examdetailpackages

import app.model.live.PackagesModel

/**
 * Nothing is tracked when the package id is null. Otherwise the view event is sent before the
 * duration event, both marked isAd false.
 */
fun ExamDetailPackageListingFragment.attachListenerAction11(item: PackagesModel) {
        item.getPackageId()?.let { packageId ->
            viewModel.trackPackageViewed(
                courseId = categoryId,
                examId = examId,
                packageItemId = packageId,
                isAd = false,
                examSessionId = examSessionId.toString(),
                isLive = true,
            )
            viewModel.trackDurationSpent(
                courseId = categoryId,
                examId = examId,
                packageItemId = packageId,
                isAd = false,
                examSessionId = examSessionId.toString(),
                isLive = true,
            )
        }
    }
