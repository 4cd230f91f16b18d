/*
 * Maps each list emitted by the source flow to UI models for the select-pinned listing, with the
 * work done on the IO dispatcher.
 */
package com.torvador.feature.myContent.ui.listing.viewmodel

import app.model.live.PackagesModel
import com.torvador.feature.myContent.domain.entities.PackageDomainModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/**
 * Maps domain package models to [PackagesModel] for select pinned live classes.
 */
internal fun PackagesListingViewModel.getSelectPinnedChildLiveClassesPackageList(
    source: Flow<List<PackageDomainModel>>
): Flow<List<PackagesModel>> {
    return source.map { model ->
        withContext(Dispatchers.IO) {
            // Builds a mapping object from the list and this view model, then invokes it at once;
            // the list it returns is what the flow emits.
            SelectPinnedChildLiveClassesMapping(model, this@getSelectPinnedChildLiveClassesPackageList)()
        }
    }
}
