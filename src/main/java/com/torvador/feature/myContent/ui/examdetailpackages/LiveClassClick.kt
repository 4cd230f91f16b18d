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
suspend fun ExamDetailPackageListingFragment.liveClassClick(item: PackagesModel) {

        val purchasedPackages = viewModel.getSelectPinnedChildLiveClassesPackageList(
            parentPackageId, packageCategory, true, examId.toString(), true
        ).firstOrNull()?: emptyList()

        val availablePackages = viewModel.getSelectPinnedChildPackageList(
            parentPackageId, packageCategory, true, examId.toString(), true
        ).firstOrNull()

       // A non-empty intersection opens the package in place. Otherwise the click is tracked and the
       // package's own intent is launched.
       if (purchasedPackages.intersect(availablePackages?: emptyList()).isNotEmpty()){
            pinSelectionAction(item)
        }
        else{
            // A null package id is reported as 0, with is_currently_offered true.
            AnalyticsTracker.trackChildPackageClicked(
                item.getPackageId()?:0,
                item.getTitle(),
                item.getPrimaryCategory(),
                "exam_view",
                true
            )
            val intent = item.buildOpenIntent(requireContext())
            // With no intent, an error toast is shown instead of navigating.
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
