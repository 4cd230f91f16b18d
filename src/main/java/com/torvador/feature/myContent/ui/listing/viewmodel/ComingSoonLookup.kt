package com.torvador.feature.myContent.ui.listing.viewmodel

import com.torvador.feature.myContent.domain.entities.PackageDomainModel
import app.model.live.PackagesModel

internal class ComingSoonLookup(
    private val viewModel: PackagesListingViewModel,
    private val model: PackageDomainModel
) {
    /**
     * Reads the mapper on each call instead of holding a reference.
     */
    suspend operator fun invoke(): PackagesModel =
        viewModel.liveClassesPackageUIMapper.map(model)
}
