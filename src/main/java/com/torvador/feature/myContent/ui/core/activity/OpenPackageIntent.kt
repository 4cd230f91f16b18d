/*
 * Starts the intent built from a package unless a render is pending, and shows an error toast when
 * no intent can be built.
 */
package com.torvador.feature.myContent.ui.core.activity

import app.model.live.PackagesModel
import com.torvador.app.R
import com.torvador.utils.ToastType
import com.torvador.utils.ToastUtils

internal suspend fun PurchaseListingActivity.openPackageIntent(packages: PackagesModel) {
    if (!isRenderPendingOf()) {
        val intent = packages.buildOpenIntent(this)

        if (intent != null) {
            startActivity(intent)
        } else {
            ToastUtils.showToast(this, resources.getString(R.string.something_went_wrong), ToastType.ERROR)
        }
    }

    // Runs whether or not an activity was started or a toast shown.
    cancelJobsOf()
}
