/*
 * Fetches the child-package count for the model's effective package, with its exam-mode flag, and
 * hands each emitted count to invokeWithIndex to pick the destination.
 */
package com.torvador.feature.myContent.ui.core.fragment

import app.model.live.PackagesModel
import com.torvador.feature.myContent.data.mappings.PackageCategories
import kotlinx.coroutines.flow.collectLatest

internal suspend fun loadCountAndNavigate(
    fragment: MyContentFragment,
    packagesModel: PackagesModel,
) {
    fragment.setBottomSheetLoadingProgress(false)
    // A null category from fromTag falls back to LIVE_CLASS.
    fragment.getMyContentVm().fetchChildPackagesCount(
        packagesModel.getEffectivePackageId(),
        PackageCategories.Companion.fromTag(packagesModel.getPrimaryCategory()) ?: PackageCategories.LIVE_CLASS,
        packagesModel.isExamModeEnabled(),
    ).collectLatest {
        invokeWithIndex(fragment, packagesModel, it)
    }
}
