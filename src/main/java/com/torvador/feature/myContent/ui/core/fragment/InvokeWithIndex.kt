/*
 * Chooses where the bottom sheet leads from a child-package count. A count of exactly one fetches
 * and opens that package in the fragment's lifecycle scope. Above one, it opens the YOUR_COURSES
 * section screen. Zero or a negative count opens the next screen flagged with
 * NO_CONTENT_AVAILABLE.
 */
package com.torvador.feature.myContent.ui.core.fragment

import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import app.model.live.PackagesModel
import com.torvador.feature.myContent.data.mappings.SectionCategories

internal fun invokeWithIndex(
    fragment: MyContentFragment,
    packagesModel: PackagesModel,
    it: Int,
) {
    if (it == 1) {
        val job = fragment.lifecycleScope.launch {
            fetchAndOpenPackages(fragment, packagesModel)
        }
        // The fragment keeps this job, and openPackage hides the loading sheet later, so this
        // branch does not hide it.
        fragment.setBottomSheetLodingJob(job)
    } else if (it > 1) {
        // Once the sheet is dismissed, no screen is launched, but loading is still hidden below.
        if (!fragment.isBottomSheetDismissed) {
            fragment.requireActivity().startActivity(
                fragment.getNextScreenIntent(SectionCategories.YOUR_COURSES, packagesModel),
            )
        }
        fragment.hideBottomSheetLoading()
    } else {
        if (!fragment.isBottomSheetDismissed) {
            fragment.requireActivity().startActivity(
                fragment.getNextScreenIntent(null, packagesModel).putExtra(
                    "NO_CONTENT_AVAILABLE",
                    true,
                ),
            )
        }
        fragment.hideBottomSheetLoading()
    }
}
