/*
 * Routes a tap on a pinned child package: an existing pinned selection hands it to
 * unPinSelectionAction; otherwise it records the click and starts the package's open intent, or
 * shows an error toast if none is built.
 */
package com.torvador.feature.myContent.ui.listing

import app.analytics.AnalyticsTracker
import app.model.live.PackagesModel
import com.torvador.app.R
import com.torvador.feature.myContent.data.mappings.SectionCategories
import com.torvador.utils.ToastHelper
import com.torvador.utils.ToastType
import kotlinx.coroutines.flow.firstOrNull

internal suspend fun PackagesListingFragment.pinnedChildPackageClick(pkg: PackagesModel) {
    // Both lookups are read once through firstOrNull, so later emissions are ignored and an empty
    // flow adds nothing.
    val localData =(packagesListingViewModel.getSelectPinnedChildLiveClassesPackageList(parentPackageId,packageCategory,isExamModeEnabled,"",true).firstOrNull() ?: emptyList()) + (packagesListingViewModel.getSelectPinnedChildPackageList(parentPackageId,packageCategory, isExamModeEnabled,"",true).firstOrNull() ?: emptyList())
    if(localData.isNotEmpty()){
        unPinSelectionAction(pkg)
    }else{
        var parentSectionType = requireActivity().intent.getIntExtra("SECTION_TYPE_ID", SectionCategories.MANAGE_EXAMS.id)
        // A null packageId is sent as 0.
        AnalyticsTracker.trackChildPackageClicked(pkg.packageId?:0,pkg.title,pkg.primaryCategory, if(parentSectionType==SectionCategories.YOUR_EXAMS.id||parentSectionType==SectionCategories.YOUR_COURSES_WITH_MANAGE_EXAM.id) "package_m_view" else "package_view",isExamModeEnabled)
        val intent = pkg.buildOpenIntent(requireContext())
        // A null result from buildOpenIntent is the only path to the error toast.
        if (intent != null) {
            requireActivity().startActivity(intent)
        }else{
            ToastHelper.showToast(requireActivity(), requireActivity().resources.getString(R.string.something_went_wrong), ToastType.ERROR)
        }
    }
}
