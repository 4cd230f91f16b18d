package com.torvador.feature.myContent.ui.listing.viewmodel

class UpdateNotifyMeDataToCacheAction(
    private val viewModel: PackagesListingViewModel,
    private val packageId: Int,
    private val notifyMe: Boolean,
) {

    /**
     * Writes the notify-me flag for packageId into the cached package rows.
     */
    operator fun invoke() {
        viewModel.myContentUseCase.setPackageVisibility(
            packageId,
            notifyMe,
        )
    }
}
