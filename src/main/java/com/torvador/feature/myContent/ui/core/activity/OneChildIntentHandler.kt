/*
 * Opens a package's intent, or shows an error toast when none can be built, but only when no sync
 * is needed and no render is pending; in every case it then calls cancelJobsOf.
 */
package com.torvador.feature.myContent.ui.core.activity

import app.model.live.PackagesModel
import com.torvador.app.R
import com.torvador.utils.ToastType
import com.torvador.utils.ToastUtils

class OneChildIntentHandler(
    private val needsToSync: Boolean,
    private val activity: PurchaseListingActivity
) {

    fun handle(model: PackagesModel) {

        if (!needsToSync
            && !activity.isRenderPendingOf()
        ) {

            model.buildOpenIntent(activity)
                ?.also {

                    activity.startActivity(it)

                }
                ?: ToastUtils.show(
                    activity,
                    activity.resources.getString(R.string.something_went_wrong),
                    ToastType.ERROR
                )

        }

        activity.cancelJobsOf()

    }

}
