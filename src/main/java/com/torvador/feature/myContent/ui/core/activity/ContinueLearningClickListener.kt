/*
 * Logs a tap on a continue-learning package to analytics, then launches a coroutine on the
 * activity's lifecycle scope that passes the package to ContinueLearningLauncher.
 */
package com.torvador.feature.myContent.ui.core.activity

import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import app.analytics.AnalyticsTracker
import app.model.live.PackagesModel

/**
 * Implements the function type so an instance can be passed straight to setOnItemClick.
 */
class ContinueLearningClickListener(
    private val activity: PurchaseListingActivity
) : (PackagesModel) -> Unit {

    override fun invoke(model: PackagesModel) {

        // A null packageId is reported as 0.
        AnalyticsTracker.trackChildPackageClicked(
            model.packageId ?: 0,
            model.title,
            model.primaryCategory,
            "continue_learning",
            true
        )

        activity.lifecycleScope.launch {

            ContinueLearningLauncher(model, activity)
                .start()

        }

    }

}
