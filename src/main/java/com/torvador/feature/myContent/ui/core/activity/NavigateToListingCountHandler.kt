/*
 * Chooses the screen to open from a child package count: loading content for one package, or
 * starting a listing intent, then cancelling jobs.
 */
package com.torvador.feature.myContent.ui.core.activity

import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import app.model.live.PackagesModel
import com.torvador.feature.myContent.data.mappings.SectionCategories

internal suspend fun PurchaseListingActivity.handleNavigateCount(
    packagesModel: PackagesModel,
    count: Int
) {
    // One package opens directly, several open the course list, none opens the empty listing
    when {
        count == 1 -> {
            // The launched job is kept in childJob, and lifecycleScope ties it to the activity's
            // lifecycle.
            childJob = lifecycleScope.launch { loadCategoryContent(packagesModel) }
        }

        count > 1 -> {
            // When a render is pending, the intent is skipped but cancelJobsOf still runs.
            if (!isRenderPendingOf()) {
                startActivity(createPurchaseIntentFor(SectionCategories.YOUR_COURSES, packagesModel))
            }

            cancelJobsOf()
        }

        else -> {
            if (!isRenderPendingOf()) {
                startActivity(
                    createPurchaseIntentFor(null, packagesModel)
                        .putExtra("NO_CONTENT_AVAILABLE", true)
                )
            }

            cancelJobsOf()
        }
    }
}
