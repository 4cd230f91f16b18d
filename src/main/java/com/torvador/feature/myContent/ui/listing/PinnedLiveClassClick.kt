/*
 * Routes a tap on a pinned live class: when either pinned child list has a selected entry, the tap
 * goes to pinSelectionAction; otherwise the click is tracked and the package opens, or an error
 * toast appears.
 */
package com.torvador.feature.myContent.ui.listing

import app.analytics.AnalyticsTracker
import app.model.live.PackagesModel
import com.torvador.app.R
import com.torvador.feature.myContent.data.mappings.SectionCategories
import com.torvador.utils.ToastHelper
import com.torvador.utils.ToastType
import kotlinx.coroutines.flow.firstOrNull

internal suspend fun PackagesListingFragment.pinnedLiveClassClick(pkg: PackagesModel) {
    // Live classes and packages are combined, so one selected item of either kind switches the
    // click to selection handling.
    val localData =(packagesListingViewModel.getSelectPinnedChildLiveClassesPackageList(parentPackageId,packageCategory,isExamModeEnabled,"",true).firstOrNull() ?: emptyList()) + (packagesListingViewModel.getSelectPinnedChildPackageList(parentPackageId,packageCategory, isExamModeEnabled,"",true).firstOrNull() ?: emptyList())
    if(localData.isNotEmpty()){
        pinSelectionAction(pkg)
    }else{
        // Without a SECTION_TYPE_ID extra, the section is taken as MANAGE_EXAMS.id.
        var parentSectionType = requireActivity().intent.getIntExtra("SECTION_TYPE_ID", SectionCategories.MANAGE_EXAMS.id)
        AnalyticsTracker.trackChildPackageClicked(pkg.packageId?:0,pkg.title,pkg.primaryCategory, if(parentSectionType==SectionCategories.YOUR_EXAMS.id||parentSectionType==SectionCategories.YOUR_COURSES_WITH_MANAGE_EXAM.id) "package_m_view" else "package_view",isExamModeEnabled)
        val intent = pkg.buildOpenIntent(requireContext())
        if (intent != null) {
            requireActivity().startActivity(intent)
        }else{
            // Reached only when buildOpenIntent returns null.
            ToastHelper.showToast(requireActivity(), requireActivity().resources.getString(R.string.something_went_wrong), ToastType.ERROR)
        }
    }
}
