/*
 * Converts one package domain model to the listing's UI model, with the view model's mapper
 * running on the IO dispatcher.
 */
package com.torvador.feature.myContent.ui.listing.viewmodel

import app.model.live.PackagesModel
import com.torvador.feature.myContent.domain.entities.PackageDomainModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Maps [PackageDomainModel] to [PackagesModel] on the IO dispatcher.
 */
internal suspend fun PackagesListingViewModel.mapPackageOnIo(
    model: PackageDomainModel
): PackagesModel = withContext(Dispatchers.IO) {
    // The mapper's result is what withContext returns to the suspended caller.
    liveClassesPackageUIMapper.map(model)
}
