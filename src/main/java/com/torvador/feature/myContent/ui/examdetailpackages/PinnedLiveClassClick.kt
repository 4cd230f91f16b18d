package com.torvador.feature.myContent.ui.examdetailpackages

import app.analytics.AnalyticsTracker
import app.model.live.PackagesModel
import com.torvador.app.R
import com.torvador.utils.ToastHelper
import com.torvador.utils.ToastType
import kotlinx.coroutines.flow.firstOrNull


/**
 * Must be called from a coroutine. A null purchased-packages result falls back to an empty list, and so does
 * a null available list.
 */
suspend fun ExamDetailPackageListingFragment.pinnedLiveClassClick(item: PackagesModel) {

        val purchasedPackages = viewModel.getSelectPinnedChildLiveClassesPackageList(
            parentPackageId, packageCategory, true, examId.toString(), true
        ).firstOrNull()?: emptyList()

        val availablePackages = viewModel.getSelectPinnedChildPackageList(
            parentPackageId, packageCategory, true, examId.toString(), true
        ).firstOrNull()

        // A non-empty intersection goes to unPinSelectionAction. An empty one tracks the click and starts
        // the package's own intent.
        if (purchasedPackages.intersect(availablePackages?: emptyList()).isNotEmpty()){
            unPinSelectionAction(item)
        }
        else{
            // A missing package id is reported as 0, with is_currently_offered false.
            AnalyticsTracker.trackChildPackageClicked(
                item.getPackageId()?:0,
                item.getTitle(),
                item.getPrimaryCategory(),
                "exam_view",
                false
            )
            val intent = item.buildOpenIntent(requireContext())
            // A null intent shows an error toast instead of navigating.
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
