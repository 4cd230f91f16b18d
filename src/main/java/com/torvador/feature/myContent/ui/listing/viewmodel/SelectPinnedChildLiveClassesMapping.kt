package com.torvador.feature.myContent.ui.listing.viewmodel

import com.torvador.feature.myContent.domain.entities.PackageDomainModel
import app.model.live.PackagesModel

/**
 * Wrapper for child-package entity to model mapping (map-specific for pinned child live-class flow).
 */
class SelectPinnedChildLiveClassesMapping(
    private val list: List<PackageDomainModel>,
    private val viewModel: PackagesListingViewModel,
) {
    /**
     * One model per item, in input order.
     */
    operator fun invoke(): List<PackagesModel> = list.map { item ->
        viewModel.liveClassesPackageUIMapper.map(item)
    }
}
