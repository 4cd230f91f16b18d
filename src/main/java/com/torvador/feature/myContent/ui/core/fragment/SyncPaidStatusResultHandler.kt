/*
 * Decides, once the paid-status list arrives, whether to clear the login expiry-sync flag and ask
 * the view model to resync package expiry, based on the given expiry time and how many packages
 * are books-only.
 */
package com.torvador.feature.myContent.ui.core.fragment

import com.torvador.app.MainApp
import com.torvador.feature.myContent.data.mappings.PackageCategories
import app.model.live.PackagesModel
import result.Result

internal fun MyContentFragment.handleSyncPaidStatusResult(
    packageExpiry: Long,
    result: Result<List<PackagesModel>>
): Boolean {
    if (result is Result.Success) {
        val findControlRemovingPackagesList = result.data ?: ArrayList()

        // Counts packages whose only category is books
        var bookCount = 0
        for (packageObject in findControlRemovingPackagesList) {
            if (packageObject.packageCategories?.size == 1 && packageObject.packageCategories?.contains(
                    PackageCategories.BOOKS.tag
                ) == true
            ) {
                bookCount++
            }
        }

        // Expiry is in the past but not negative, and at least one package is not books-only; e.g.
        // expiry 0 with two packages, one books-only, passes.
        if (packageExpiry < System.currentTimeMillis() && packageExpiry >= 0 && findControlRemovingPackagesList.isNotEmpty() && bookCount < findControlRemovingPackagesList.size) {
            MainApp.getInstance().saveBoolean("is_package_expiry_synced_on_login", false)
            viewModel.syncPackageExpiry(true)
        }

        // Expiry is still in the future while the list is empty or all packages are books-only.
        if (packageExpiry > System.currentTimeMillis() && (findControlRemovingPackagesList.isEmpty() || bookCount == findControlRemovingPackagesList.size)) {
            MainApp.getInstance().saveBoolean("is_package_expiry_synced_on_login", false)
            viewModel.syncPackageExpiry(true)
        }
    }
    return true
}
