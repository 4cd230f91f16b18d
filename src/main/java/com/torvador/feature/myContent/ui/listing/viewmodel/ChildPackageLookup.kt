package com.torvador.feature.myContent.ui.listing.viewmodel

import com.torvador.feature.myContent.domain.entities.PackageDomainModel
import app.model.live.PackagesModel

internal class ChildPackageLookup(
    private val viewModel: PackagesListingViewModel,
    private val model: PackageDomainModel
) {
    /**
     * The use case is fetched from the view model on every call, not stored.
     */
    suspend operator fun invoke(): PackagesModel =
        viewModel.childPackagesUseCase().execute(model)
}
