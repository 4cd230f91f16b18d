/*
 * Maps a package's single category tag to a category, observes the parent package under it through
 * the view model, and passes every emission to OneChildIntentHandler.
 */
package com.torvador.feature.myContent.ui.core.activity

import app.model.live.PackagesModel
import com.torvador.feature.myContent.data.mappings.PackageCategories
import com.torvador.feature.myContent.ui.core.activity.viewmodel.PurchaseListingActivityViewModel
import kotlinx.coroutines.flow.collect
import result.Result

class OneChildSyncCollector(
    private val activity: PurchaseListingActivity,
    private val packagesModel: PackagesModel,
    private val resultState: Result<List<String>>,
    private val needsToSync: Boolean
) {

    suspend fun start() {

        // The cast below requires resultState to be a Success with at least one tag;
        // OneParentResultHandler calls this only for a one-item success.
        val viewModel: PurchaseListingActivityViewModel = activity.getActivityViewModel()

        // Unknown category tags fall back to live classes.
        val primaryCategory =
            PackageCategories.Companion.fromTag(
                (resultState as Result.Success).data[0]
            ) ?: PackageCategories.LIVE_CLASS

        // collect handles each emission, not only the first as in ContinueLearningLauncher.
        viewModel
            .observePackage(
                packagesModel.parentPackageId,
                primaryCategory
            )
            .collect { result ->

                OneChildIntentHandler(
                    needsToSync,
                    activity
                ).handle(result)

            }

    }

}
