/*
 * Turns the parent-package fetch result into navigation: it opens the clicked package's intent, or
 * shows an error toast when no intent can be built.
 */
package com.torvador.feature.myContent.ui.core.activity

import app.model.live.PackagesModel
import com.torvador.app.R
import com.torvador.utils.ToastType
import com.torvador.utils.ToastUtils
import result.Result

class ContinueLearningResultHandler(
    private val model: PackagesModel,
    private val activity: PurchaseListingActivity
) {

    fun handle(result: Result<PackagesModel?>) {

        when (result) {

            is Result.Success -> {

                // A success carrying null data does nothing, neither opening nor toasting.
                result.data?.run {

                    // Copies the fetched publish flag onto the clicked model before its intent is
                    // built.
                    model.isPublished = isPublished

                    model.buildOpenIntent(activity)?.also {

                        activity.startActivity(it)

                    } ?: ToastUtils.show(
                        activity,
                        activity.resources.getString(R.string.something_went_wrong),
                        ToastType.ERROR
                    )

                }

            }

            is Result.Error -> {

                // On error the clicked model is still opened, keeping its own unchanged publish
                // flag; any other Result type is ignored.
                model.buildOpenIntent(activity)?.also {

                    activity.startActivity(it)

                } ?: ToastUtils.show(
                    activity,
                    activity.resources.getString(R.string.something_went_wrong),
                    ToastType.ERROR
                )

            }

            else -> {}

        }

    }

}
