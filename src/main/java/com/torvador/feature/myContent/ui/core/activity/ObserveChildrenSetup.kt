/*
 * Sets up the recently-viewed row nested in the first item of the content list: it finds the
 * nested list, adds its decoration and packages adapter once, starts observers on the lifecycle
 * scope, and sets the continue-learning click listener.
 */
package com.torvador.feature.myContent.ui.core.activity

import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.torvador.app.R
import app.ui.list2.SpacingItemDecoration

class ObserveChildrenSetup(
    private val activity: PurchaseListingActivity
) {

    suspend fun start() {

        val binding =
            activity.getBindingOf()

        val rv =
            binding.rvMyContent

        // Called before the view at position 0 is looked up.
        activity.isReadyToRenderFor(
            rv,
            0
        )

        val rvChild =
            rv.layoutManager
                ?.findViewByPosition(0)
                ?.findViewById<RecyclerView>(
                    R.id.commonRv
                )

        // The shown flag stops the decoration and adapter being added twice; a null nested list
        // skips the block.
        if (!activity.isRecentlyViewedShown()
            && rvChild != null
        ) {

            activity.setRecentlyViewedShown(true)

            rvChild.addItemDecoration(
                SpacingItemDecoration(0, 0, 3, null)
            )

            val adapter =
                activity.getRecentlyViewedAdapter()

            if (adapter.hasPackagesAdapter()) {

                rvChild.adapter =
                    adapter.packagesAdapter

                activity.lifecycleScope.launch {

                    activity.observeRecentlyViewedItems(
                        rvChild
                    )

                }

            }

        }

        // This observer is started, and the click listener set, on every call, even when the
        // nested list was not found.
        activity.lifecycleScope.launch {

            activity.observeRecentlyViewedChanges()

        }

        activity.getRecentlyViewedAdapter()
            .packagesAdapter
            .setOnItemClick(
                ContinueLearningClickListener(activity)
            )

    }

}
