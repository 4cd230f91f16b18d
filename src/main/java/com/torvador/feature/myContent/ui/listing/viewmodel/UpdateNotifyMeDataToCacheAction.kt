package com.torvador.feature.myContent.ui.listing.viewmodel

class UpdateNotifyMeDataToCacheAction(
    private val viewModel: PackagesListingViewModel,
    private val packageId: Int,
    private val notifyMe: Boolean,
) {

    /**
     * Writes the notify-me flag for packageId into the shared packagesCache.
     */
    operator fun invoke() {
        viewModel.packagesCache.updateNotifyMe(
            packageId,
            notifyMe,
        )
    }
}
