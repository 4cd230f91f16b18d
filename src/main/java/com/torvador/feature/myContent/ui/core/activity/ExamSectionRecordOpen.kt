/*
 * Click handler that reports the package click through the activity, then opens the intent the
 * model builds or shows an error toast.
 */
package com.torvador.feature.myContent.ui.core.activity

import com.torvador.app.R
import com.torvador.utils.ToastType
import com.torvador.utils.ToastUtils
import app.model.live.PackagesModel

internal class ExamSectionRecordOpen(
    private val activity: PurchaseActivity,
) : (PackagesModel) -> Unit {
    override fun invoke(model: PackagesModel) {
        // Tracking runs before the intent is built, so the click is recorded even when opening
        // fails.
        activity.trackPackageClickStatic(model)
        model.buildOpenIntent(activity)?.let { intent ->
            activity.startActivity(intent)
        } ?: ToastUtils.showToast(activity, activity.resources.getString(R.string.something_went_wrong), ToastType.ERROR)
    }
}
