/*
 * Collects load states from the continue-material packages adapter and passes each one to a new
 * ContinueMaterialHandler for the activity.
 */
package com.torvador.feature.myContent.ui.core.activity

internal class ContinueMaterialCollector(
    private val activity: PurchaseActivity,
) {
    suspend fun collect() {
        activity.getContinueMaterialAdapter().packagesAdapter.loadStateFlow.collect { result ->
            ContinueMaterialHandler(activity).handle(result)
        }
    }
}
