/*
 * Wraps the fragment's continue-learning fetch as a no-argument function that can be passed around
 * as a callback.
 */
package com.torvador.feature.myContent.ui.listing

internal class FetchContinueLearningAction(
    private val fragment: PackagesListingFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.fetchContinueLearningData()
    }
}
