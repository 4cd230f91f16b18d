/*
 * Launches the intent that the package model builds for the fragment's context, or shows an error
 * toast when no intent is built, then hides the bottom-sheet loading.
 */
package com.torvador.feature.myContent.ui.core.fragment

import app.model.live.PackagesModel
import com.torvador.app.R
import com.torvador.utils.ToastHelper
import com.torvador.utils.ToastType

internal fun openPackage(
    fragment: MyContentFragment,
    packagesModel: PackagesModel,
) {
    // A dismissed sheet skips both the launch and the toast. Loading is still hidden afterwards.
    if (!fragment.isBottomSheetDismissed) {
        val pkgIntent =
            packagesModel.buildOpenIntent(fragment.requireContext())
        if (pkgIntent != null) {
            fragment.requireActivity().startActivity(pkgIntent)
        } else {
            ToastHelper.showToast(
                fragment.requireActivity(),
                fragment.requireActivity().resources.getString(R.string.something_went_wrong),
                ToastType.ERROR,
            )
        }
    }
    fragment.hideBottomSheetLoading()
}
