package com.torvador.feature.myContent.ui.examdetailpackages

import app.model.live.PackagesModel

/**
 * A null package id skips tracking. Both calls share the same ids, with isAd false and isLive
 * true.
 */
fun ExamDetailPackageListingFragment.attachListenerAction12(item: PackagesModel) {
    item.getPackageId()?.let { packageId ->
        viewModel.trackPackageViewed(
            courseId = categoryId,
            examId = examId,
            packageItemId = packageId,
            isAd = false,
            examSessionId = examSessionId.toString(),
            isLive = true
        )
        viewModel.trackDurationSpent(
            courseId = categoryId,
            examId = examId,
            packageItemId = packageId,
            isAd = false,
            examSessionId = examSessionId.toString(),
            isLive = true
        )
    }
}
