package com.torvador.feature.myContent.ui.listing.viewmodel

import com.torvador.feature.myContent.domain.entities.PackageDomainModel
import app.model.live.PackagesModel

class PinnedChildPackagesMapping(
    private val list: List<PackageDomainModel>,
    private val viewModel: PackagesListingViewModel,
) {
    /**
     * Order and size are kept; each item is mapped once.
     */
    operator fun invoke(): List<PackagesModel> = list.map { item ->
        viewModel.childPackageUIMapper.map(item)
    }
}
