/*
 * Passes a package's notify-me flag on to the use case's package visibility setter.
 */
package com.torvador.feature.myContent.ui.examdetailpackages.viewmodel

internal suspend fun updateNotifyMeDataToCache(
    viewModel: ExamDetailPackageListingViewModel,
    packageId: Int,
    notifyMe: Boolean
) {
    viewModel.myContentUseCase.setPackageVisibility(
        packageId,
        notifyMe
    )
}
