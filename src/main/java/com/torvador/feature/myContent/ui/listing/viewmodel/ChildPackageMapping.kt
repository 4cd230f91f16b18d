/*
 * Converts one package domain model into a PackagesModel for the child package listing. It does
 * this by running a new ChildPackageLookup on the IO dispatcher.
 */
package com.torvador.feature.myContent.ui.listing.viewmodel

import com.torvador.feature.myContent.domain.entities.PackageDomainModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.model.live.PackagesModel

/**
 * FetchChildPackagesCollector passes this to PagingData.map as the per-item transform.
 */
internal class ChildPackageMapping(
    private val viewModel: PackagesListingViewModel
) : suspend (PackageDomainModel) -> PackagesModel {
    // Converts each package off the main thread.
    override suspend fun invoke(model: PackageDomainModel): PackagesModel =
        withContext(Dispatchers.IO) {
            // A new lookup is built for each item, and withContext hands its result back on the
            // caller's dispatcher.
            ChildPackageLookup(viewModel, model).invoke()
        }
}
