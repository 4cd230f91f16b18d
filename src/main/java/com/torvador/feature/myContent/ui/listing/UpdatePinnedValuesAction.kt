/*
 * Applies a pin or unpin request to a batch of packages through the fragment's view model. It then
 * takes both adapters out of selection mode and, for pins only, confirms with a toast. Every
 * view-model call reads the category, parent package id and exam-mode flag from the fragment when
 * it runs.
 */
package com.torvador.feature.myContent.ui.listing

import app.extensions.ToastHelper
import app.model.live.PackagesModel

import com.torvador.app.MainApp
import com.torvador.app.R

internal class UpdatePinnedValuesAction(
    private val items: List<PackagesModel>,
    private val addToPinnedList: Boolean,
    private val fragment: PackagesListingFragment
) : () -> Unit {
    override fun invoke() {
        // map is used only for its side effects, and its result is discarded.
        items.map {
            val packageId = it.packageId
            val emptyExamId: String = ""
            // Items with a null packageId are skipped, so neither view-model call runs for them.
            packageId?.let {
                fragment.packagesListingViewModel
                    .updateCoursePinnedValue(
                        category = fragment.packageCategory,
                        parentPackageId = fragment.parentPackageId,
                        packageId = it,
                        isCoursePinned = addToPinnedList,
                        examId = emptyExamId,
                        isExamModeEnabled = fragment.isExamModeEnabled
                    )
                // This always sends pinned false, whatever addToPinnedList is, after updateCoursePinnedValue has
                // applied the requested state.
                fragment.packagesListingViewModel
                    .updatePinnedPackageSelection(
                        category = fragment.packageCategory,
                        parentPackageId = fragment.parentPackageId,
                        packageId = it,
                        isCourseSelected = false,
                        examId = emptyExamId,
                        isExamModeEnabled = fragment.isExamModeEnabled
                    )

            }

        }
        // This also runs for an empty list, so both adapters leave selection mode.
        fragment.pinnedLiveClassesAdapter.setSelectionEnabled(false)
        fragment.pinnedChildPackagesAdapter.setSelectionEnabled(false)
        // Unpinning shows no toast.
        if (addToPinnedList) {
            ToastHelper.INSTANCE
                .showToast(MainApp.getInstance().applicationContext, fragment.getString(R.string.pin_sucessfully_message))
        }
    }
}
