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
suspend fun ExamDetailPackageListingFragment.attachListenerAction1(item: PackagesModel) {

        val purchasedPackages = viewModel.loadPurchasedPackages(
            examId = examId, courseId = categoryId, isGeneral = true, examSessionId = examSessionId.toString(), isLive = true
        ).firstOrNull()?: emptyList()

        val availablePackages = viewModel.loadAvailablePackages(
            exam_id = examId, course_id = categoryId, isGeneral = true, examSessionId = examSessionId.toString(), isLive = true
        ).firstOrNull()

       // A non-empty intersection opens the package in place. Otherwise the click is tracked and the
       // package's own intent is launched.
       if (purchasedPackages.intersect(availablePackages?: emptyList()).isNotEmpty()){
            openExamPackage(item)
        }
        else{
            // A null package id is reported as 0, with is_currently_offered true.
            AnalyticsTracker.trackChildPackageClicked(
                packageId = item.getPackageId()?:0,
                packageName = item.getTitle(),
                categoryName = item.getPrimaryCategory(),
                source = "exam_view",
                is_currently_offered = true
            )
            val intent = item.buildOpenIntent(requireContext())
            // With no intent, an error toast is shown instead of navigating.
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
