package com.torvador.feature.myContent.ui.listing

import app.model.live.PackagesModel

internal class TrackAndOpenPackageAction(
    private val fragment: PackagesListingFragment,
) : (PackagesModel) -> Unit {
    override fun invoke(model: PackagesModel) {
        // The click tracking runs before the launch, which resets the loading state and shows the
        // error toast when there is no intent. requireContext throws if the fragment is not attached.
        fragment.trackPackageClick(model)
        fragment.modelIntentHandler(model)
    }
}
