/*
 * Click handler for a package model that starts the intent the model builds, or shows an error
 * toast when buildOpenIntent returns null. Unlike ExamSectionRecordOpen, it tracks nothing.
 */
package com.torvador.feature.myContent.ui.core.activity

import com.torvador.app.R
import com.torvador.utils.ToastType
import com.torvador.utils.ToastUtils
import app.model.live.PackagesModel

internal class ExamSectionOpenModel(
    private val activity: PurchaseActivity,
) : (PackagesModel) -> Unit {
    override fun invoke(model: PackagesModel) {
        model.buildOpenIntent(activity)?.let { intent ->
            activity.startActivity(intent)
        } ?: ToastUtils.showToast(activity, activity.resources.getString(R.string.something_went_wrong), ToastType.ERROR)
    }
}
