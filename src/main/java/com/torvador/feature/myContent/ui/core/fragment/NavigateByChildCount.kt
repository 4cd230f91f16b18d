/*
 * Navigates by the model's stored child count: exactly one goes to bottom-sheet navigation, any
 * other count goes to package listing.
 */
package com.torvador.feature.myContent.ui.core.fragment

import app.model.live.PackagesModel

private suspend fun navigateByChildCount(
    fragment: MyContentFragment,
    packagesModel: PackagesModel,
) {
    if (packagesModel.getChildPackagesCount() == 1) {
        fragment.onBottomSheetNavigate(false, packagesModel)
    } else {
        fragment.navigateToPackageListing(packagesModel)
    }
}
