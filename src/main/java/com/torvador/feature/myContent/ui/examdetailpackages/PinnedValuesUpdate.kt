package com.torvador.feature.myContent.ui.examdetailpackages

import app.extensions.ToastHelper
import app.model.live.PackagesModel
import com.torvador.app.MainApp
import com.torvador.app.R

/**
 * Pins or unpins every given package for this user, section and exam, then resets the loading
 * flags.
 */
internal class PinnedValuesUpdate(
    val items: List<PackagesModel>,
    val fragment: ExamDetailPackageListingFragment,
    val addToPinnedList: Boolean
) : () -> Unit {

    override fun invoke() {
        // Mapped results are discarded, and packages with a null id are skipped.
        items.map { packagesModel ->
            val packageId = packagesModel.packageId
            if (packageId != null) {
                val intValue = packageId.toInt()
                val result = ExamDetailPackageListingFragment.`access$getPinRepository$p`(fragment).setPinned(
                    ExamDetailPackageListingFragment.`access$getUserId$p`(fragment),
                    ExamDetailPackageListingFragment.`access$getSectionType$p`(fragment),
                    intValue,
                    addToPinnedList,
                    ExamDetailPackageListingFragment.`access$getExamId$p`(fragment).toString(),
                    true
                )
                // Runs after setPinned with false for the same package, whichever way
                // addToPinnedList went.
                ExamDetailPackageListingFragment.`access$getPinRepository$p`(fragment).updatePinned(
                    ExamDetailPackageListingFragment.`access$getUserId$p`(fragment),
                    ExamDetailPackageListingFragment.`access$getSectionType$p`(fragment),
                    intValue,
                    false,
                    ExamDetailPackageListingFragment.`access$getExamId$p`(fragment).toString(),
                    true
                )
                result
            } else {
                null
            }
        }
        // These flags are cleared even when no package had an id or the list was empty.
        ExamDetailPackageListingFragment.`access$getChildPackagesLoadState$p`(fragment).setLoading(false)
        ExamDetailPackageListingFragment.`access$getPinnedLoadState$p`(fragment).setRefreshing(false)
        // Only pinning shows a toast; unpinning finishes silently.
        if (addToPinnedList) {
            val applicationContext = MainApp.getInstance().applicationContext
            val message = fragment.getString(R.string.pin_sucessfully_message)
            ToastHelper.showToast(applicationContext, message)
        }
    }
}
