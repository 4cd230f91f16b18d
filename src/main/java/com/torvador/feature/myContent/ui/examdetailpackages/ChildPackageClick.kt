package com.torvador.feature.myContent.ui.examdetailpackages

import app.analytics.AnalyticsTracker
import app.model.live.PackagesModel
import com.torvador.app.R
import com.torvador.utils.ToastHelper
import com.torvador.utils.ToastType
import kotlinx.coroutines.flow.firstOrNull


/**
 * Must be called from a coroutine. A null purchased-packages result falls back to an empty list, as does a
 * null available list below.
 */
suspend fun ExamDetailPackageListingFragment.childPackageClick(item: PackagesModel) {

        val purchasedPackages = viewModel.getSelectPinnedChildLiveClassesPackageList(
            parentPackageId, packageCategory, true, examId.toString(), true
        ).firstOrNull()?: emptyList()

        val availablePackages = viewModel.getSelectPinnedChildPackageList(
            parentPackageId, packageCategory, true, examId.toString(), true
        ).firstOrNull()

        // A non-empty intersection opens the package directly. An empty one tracks the click and
        // launches the package's own intent.
        if (purchasedPackages.intersect(availablePackages?: emptyList()).isNotEmpty()){
            pinSelectionAction(item)
        }
        else{
            // A package without an id is reported as 0, marked as currently offered.
            AnalyticsTracker.trackChildPackageClicked(
                item.getPackageId()?:0,
                item.getTitle(),
                item.getPrimaryCategory(),
                "exam_view",
                true
            )
            val intent = item.buildOpenIntent(requireContext())
            // A null intent shows an error toast rather than navigating.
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
