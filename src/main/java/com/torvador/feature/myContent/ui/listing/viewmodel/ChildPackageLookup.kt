package com.torvador.feature.myContent.ui.listing.viewmodel

import com.torvador.feature.myContent.domain.entities.PackageDomainModel
import app.model.live.PackagesModel

internal class ChildPackageLookup(
    private val viewModel: PackagesListingViewModel,
    private val model: PackageDomainModel
) {
    /**
     * The mapper is read from the view model on every call, not stored.
     */
    suspend operator fun invoke(): PackagesModel =
        viewModel.childPackageUIMapper.map(model)
}
