/*
 * Toggles the coming-soon adapter's loading indicator by comparing each count with the fragment's
 * span count.
 */
package com.torvador.feature.myContent.ui.listing

internal class ComingSoonVisibilityUpdater(val fragment: PackagesListingFragment) :
    suspend (Int) -> Boolean {
    override suspend fun invoke(value: Int): Boolean {
        // With spanCount 2, a value of 3 hides loading and 2 shows it.
        if (value > fragment.spanCount) {
            fragment.comingSoonAdapter.setLoadingVisible(false)
        } else {
            fragment.comingSoonAdapter.setLoadingVisible(true)

        }
        // Always keeps the flow going
        return true
    }
}
