/*
 * Maps each list emitted by the source flow to UI models on the IO dispatcher, adding each
 * package's child id to the view model's childPackageIds collection as it goes.
 */
package com.torvador.feature.myContent.ui.listing.viewmodel

import app.model.live.PackagesModel
import com.torvador.feature.myContent.domain.entities.PackageDomainModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/**
 * Maps domain package models to [PackagesModel] and tracks child package ids.
 */
internal fun PackagesListingViewModel.getPinnedChildLiveClassesPackageList(
    source: Flow<List<PackageDomainModel>>
): Flow<List<PackagesModel>> {
    // Nothing is mapped or recorded until the flow is collected, and each emission records its ids
    // again.
    return source.map { model ->
        withContext(Dispatchers.IO) {
            model.map {
                // A null child id skips recording but the package is still mapped.
                it.childPackageId?.let { id -> childPackageIds.add(id.toInt()) }
                liveClassesPackageUIMapper.map(it)
            }
        }
    }
}
