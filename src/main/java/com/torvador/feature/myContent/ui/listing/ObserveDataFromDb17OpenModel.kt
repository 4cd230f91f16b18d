package com.torvador.feature.myContent.ui.listing

import app.model.live.PackagesModel
import com.torvador.app.R
import com.torvador.utils.ToastHelper
import com.torvador.utils.ToastType

internal class ObserveDataFromDb17OpenModel(
    private val fragment: PackagesListingFragment,
) : (PackagesModel) -> Unit {
    override fun invoke(model: PackagesModel) {
        // The reset and the click tracking run before the launch. requireContext throws if the
        // fragment is not attached.
        fragment.resetLoadingState()
        fragment.trackPackageClick(model)
        // Without an intent, the error toast is shown instead of navigating, as modelIntentHandler does.
        model.buildOpenIntent(fragment.requireContext())?.let { fragment.requireContext().startActivity(it) }
            ?: ToastHelper.showToast(fragment.requireActivity(), fragment.getString(R.string.something_went_wrong), ToastType.ERROR)
    }
}
