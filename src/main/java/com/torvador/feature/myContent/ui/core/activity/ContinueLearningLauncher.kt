/*
 * Fetches the clicked package's parent once through the activity's view model and passes that
 * first result to ContinueLearningResultHandler.
 */
package com.torvador.feature.myContent.ui.core.activity

import app.model.live.PackagesModel
import kotlinx.coroutines.flow.first

class ContinueLearningLauncher(
    private val model: PackagesModel,
    private val activity: PurchaseListingActivity
) {

    suspend fun start() {

        val activityViewModel = activity.getActivityViewModel()

        // Only the first emitted result is handled.
        activityViewModel
            .fetchPackage(model.parentPackageId)
            .first { result ->

                ContinueLearningResultHandler(model, activity)
                    .handle(result)

                // Always true, so first takes the earliest emission and stops collecting.
                true

            }

    }

}
