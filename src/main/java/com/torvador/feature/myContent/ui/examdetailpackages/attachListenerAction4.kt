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
suspend fun ExamDetailPackageListingFragment.attachListenerAction4(item: PackagesModel) {

        val purchasedPackages = viewModel.loadPurchasedPackages(
            examId = examId, courseId = categoryId, isGeneral = true, examSessionId = examSessionId.toString(), isLive = true
        ).firstOrNull()?: emptyList()

        val availablePackages = viewModel.loadAvailablePackages(
            exam_id = examId, course_id = categoryId, isGeneral = true, examSessionId = examSessionId.toString(), isLive = true
        ).firstOrNull()

        // A non-empty intersection opens the package directly. An empty one tracks the click and
        // launches the package's own intent.
        if (purchasedPackages.intersect(availablePackages?: emptyList()).isNotEmpty()){
            openExamPackage(item)
        }
        else{
            // A package without an id is reported as 0, marked as currently offered.
            AnalyticsTracker.trackChildPackageClicked(
                packageId = item.getPackageId()?:0,
                packageName = item.getTitle(),
                categoryName = item.getPrimaryCategory(),
                source = "exam_view",
                is_currently_offered = true
            )
            val intent = item.buildOpenIntent(requireContext())
            // A null intent shows an error toast rather than navigating.
            if (intent != null) {
                requireActivity().startActivity(intent)
            } else {
                ToastHelper.show(
                    requireActivity(),
                    requireActivity().resources.getString(R.string.something_went_wrong),
                    ToastType.ERROR
                )
            }
        }
    }
