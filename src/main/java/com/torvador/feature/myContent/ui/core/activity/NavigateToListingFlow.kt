/*
 * Exactly one child package takes the single-child flow with a false flag; zero or several take
 * the multi-child flow.
 */
package com.torvador.feature.myContent.ui.core.activity

import app.model.live.PackagesModel

private suspend fun PurchaseListingActivity.navigateToListingFlow(packagesModel: PackagesModel) {
    if (packagesModel.childPackagesCount == 1) {
        oneParentOneChildFlowOf(false, packagesModel)
    } else {
        oneParentMultiChildFlowOf(packagesModel)
    }
}
