package com.torvador.feature.myContent.ui.listing.viewmodel

import app.model.live.PackagesModel

/**
 * Shown ids are read again for each item, so changes affect pages loaded afterwards.
 */
internal class ChildPackageFilter(
    private val viewModel: PackagesListingViewModel
) : suspend (PackagesModel) -> Boolean {
    // Keeps only packages whose id is not among the ids already shown.
    override suspend fun invoke(packages: PackagesModel): Boolean =
        !viewModel.childPackageIds.contains(packages.packageId)
}
