/*
 * Fetches the child packages of the model's parent package and opens each emitted result through
 * openPackage.
 */
package com.torvador.feature.myContent.ui.core.fragment

import app.model.live.PackagesModel
import com.torvador.feature.myContent.data.mappings.PackageCategories
import kotlinx.coroutines.flow.collectLatest

internal suspend fun fetchAndOpenPackages(
    fragment: MyContentFragment,
    packagesModel: PackagesModel,
) {
    // When fromTag yields null for the model's primary category, the fetch falls back to
    // LIVE_CLASS.
    fragment.getMyContentVm().fetchChildPackages(
        packagesModel.getParentPackageId(),
        PackageCategories.Companion.fromTag(packagesModel.getPrimaryCategory()) ?: PackageCategories.LIVE_CLASS,
    ).collectLatest { resource ->
        openPackage(fragment, resource)
    }
}
