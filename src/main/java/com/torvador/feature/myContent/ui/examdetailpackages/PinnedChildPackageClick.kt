package com.torvador.feature.myContent.ui.examdetailpackages

import app.analytics.AnalyticsTracker
import app.model.live.PackagesModel
import com.torvador.app.R
import com.torvador.utils.ToastHelper
import com.torvador.utils.ToastType
import kotlinx.coroutines.flow.firstOrNull


/**
 * Runs only inside a coroutine. A null purchased-packages result falls back to an empty list before intersect is
 * applied.
 */
suspend fun ExamDetailPackageListingFragment.pinnedChildPackageClick(item: PackagesModel) {

        val purchasedPackages = viewModel.getSelectPinnedChildLiveClassesPackageList(
            parentPackageId, packageCategory, true, examId.toString(), true
        ).firstOrNull()?: emptyList()

        val availablePackages = viewModel.getSelectPinnedChildPackageList(
            parentPackageId, packageCategory, true, examId.toString(), true
        ).firstOrNull()

        // A non-empty intersection goes to unPinSelectionAction. Otherwise the click is tracked and the
        // package's intent is launched.
        if (purchasedPackages.intersect(availablePackages?: emptyList()).isNotEmpty()){
            unPinSelectionAction(item)
        }
        else{
            // A null package id is sent as 0, and is_currently_offered is false here.
            AnalyticsTracker.trackChildPackageClicked(
                item.getPackageId()?:0,
                item.getTitle(),
                item.getPrimaryCategory(),
                "exam_view",
                false
            )
            val intent = item.buildOpenIntent(requireContext())
            // With no intent, an error toast replaces navigation.
            if (intent != null) {
                requireActivity().startActivity(intent)
            } else {
                ToastHelper.showToast(
                    requireActivity(),
                    requireActivity().resources.getString(R.string.something_went_wrong),
                    ToastType.ERROR
                )
            }
        }
    }
