/*
 * Opens a selected package by starting the intent it builds, or shows an error toast when it
 * builds none.
 */
package com.torvador.feature.myContent.ui.listing

import com.torvador.app.R
import com.torvador.utils.ToastHelper
import com.torvador.utils.ToastType
import app.model.live.PackagesModel

fun PackagesListingFragment.modelIntentHandler(model: PackagesModel) {
    // The loading state is reset before branching, so it is cleared on both the launch path and
    // the error path.
    this.resetLoadingState()
    val intent = model.buildOpenIntent(requireContext())
    if (intent != null) {
        requireActivity().startActivity(intent)
    } else {
        ToastHelper.showToast(
            requireActivity(), requireActivity().resources.getString(R.string.something_went_wrong),
            ToastType.ERROR
        )
    }
}
