/*
 * Requests the child package count for a package's effective id, category and exam-mode flag, then
 * passes each count to handleNavigateCount. An unknown category becomes live class.
 */
package com.torvador.feature.myContent.ui.core.activity

import app.model.live.PackagesModel
import com.torvador.feature.myContent.data.mappings.PackageCategories
import kotlinx.coroutines.flow.collectLatest

private suspend fun PurchaseListingActivity.fetchNavigateToListing(packagesModel: PackagesModel) {
    isRenderPending = false
    activityViewModel.fetchChildPackageCount(
        packagesModel.effectivePackageId,
        PackageCategories.Companion.fromTag(packagesModel.primaryCategory) ?: PackageCategories.LIVE_CLASS,
        packagesModel.isExamModeEnabled()
    ).collectLatest { count ->
        handleNavigateCount(packagesModel, count)
    }
}
