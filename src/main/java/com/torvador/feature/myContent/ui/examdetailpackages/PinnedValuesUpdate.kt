/*
 * Pins or unpins a batch of packages through the fragment's view model, then turns off selection
 * mode on both the child-package and pinned adapters. For each package that has an id, the pin
 * flag is sent first and the selection flag is cleared second. A toast confirms pinning only, not
 * unpinning.
 */
package com.torvador.feature.myContent.ui.examdetailpackages

import app.extensions.ToastHelper
import app.model.live.PackagesModel
import com.torvador.app.MainApp
import com.torvador.app.R

internal class PinnedValuesUpdate(
    val items: List<PackagesModel>,
    val fragment: ExamDetailPackageListingFragment,
    val addToPinnedList: Boolean
) : () -> Unit {

    override fun invoke() {
        items.map { packagesModel ->
            val packageId = packagesModel.packageId
            // Packages without an id are skipped, giving null instead of any view-model call.
            if (packageId != null) {
                val intValue = packageId.toInt()
                val result = fragment.viewModel.updateCoursePinnedValue(
                    fragment.packageCategory,
                    fragment.parentPackageId,
                    intValue,
                    addToPinnedList,
                    fragment.examId.toString(),
                    true
                )
                // Runs after updateCoursePinnedValue with false for the same package, whichever way
                // addToPinnedList went.
                fragment.viewModel.updatePinnedPackageSelection(
                    fragment.packageCategory,
                    fragment.parentPackageId,
                    intValue,
                    false,
                    fragment.examId.toString(),
                    true
                )
                result
            } else {
                null
            }
        }
        // Selection is switched off after the loop, so it also ends when the list was empty or
        // every id was null.
        fragment.childPackagesAdapter.setSelectionEnabled(false)
        fragment.childPinnedAdapter.setSelectionEnabled(false)
        if (addToPinnedList) {
            val applicationContext = MainApp.getInstance().applicationContext
            val message = fragment.getString(R.string.pin_sucessfully_message)
            ToastHelper.INSTANCE.showToast(applicationContext, message)
        }
    }
}
