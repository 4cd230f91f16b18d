package com.torvador.feature.myContent.ui.listing

import app.model.live.PackagesModel

internal class ObserveDataFromDb17OpenModel(
    private val fragment: PackagesListingFragment,
) : (PackagesModel) -> Unit {
    override fun invoke(model: PackagesModel) {
        // The reset and the click tracking run before the launch. requireContext throws if the
        // fragment is not attached.
        fragment.resetLoadingState()
        fragment.trackPackageClick(model)
        fragment.requireContext().startActivity(model.buildOpenIntent(fragment.requireContext()))
    }
}
