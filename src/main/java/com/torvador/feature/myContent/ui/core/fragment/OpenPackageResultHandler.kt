/*
 * Handles the result of opening a package in MyContentFragment: a success with data logs an
 * analytics click and opens its details, an error shows an error toast, and any other result does
 * nothing.
 */
package com.torvador.feature.myContent.ui.core.fragment

import app.analytics.AnalyticsTracker
import com.torvador.app.R
import com.torvador.utils.ToastHelper
import com.torvador.utils.ToastType
import app.model.live.PackagesModel
import result.Result

internal fun MyContentFragment.handleOpenPackageResult(result: Result<PackagesModel>): Boolean {
    when (result) {
        is Result.Success -> {
            result.data?.let {
                AnalyticsTracker.trackParentPackageClicked(
                    it.effectivePackageId,
                    it.title,
                    "my_orders",
                    it.isExamModeEnabled
                )
                openPackageDetails(it)
            }
        }

        is Result.Error ->
            ToastHelper.showToast(
                requireActivity(),
                requireActivity().resources.getString(R.string.something_went_wrong),
                ToastType.ERROR
            )

        else -> {}
    }
    // Returns true for every result, including errors and a success with null data.
    return true
}
