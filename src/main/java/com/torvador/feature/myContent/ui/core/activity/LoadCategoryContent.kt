/*
 * Fetches the child packages of a package's parent and opens each one it emits; an unknown
 * category tag falls back to live class.
 */
package com.torvador.feature.myContent.ui.core.activity

import app.model.live.PackagesModel
import com.torvador.feature.myContent.data.mappings.PackageCategories
import kotlinx.coroutines.flow.collectLatest

internal suspend fun PurchaseListingActivity.loadCategoryContent(packagesModel: PackagesModel) {
    // With collectLatest, a newer emission cancels an openPackageIntent call that is still
    // suspended.
    activityViewModel.fetchChildPackage(
        packagesModel.parentPackageId,
        PackageCategories.Companion.fromTag(packagesModel.primaryCategory) ?: PackageCategories.LIVE_CLASS
    ).collectLatest { packages ->
        openPackageIntent(packages)
    }
}
