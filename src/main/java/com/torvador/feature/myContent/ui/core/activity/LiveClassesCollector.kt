/*
 * Collects load states from the live-class packages adapter and passes each one to a new
 * LiveClassesHandler.
 */
package com.torvador.feature.myContent.ui.core.activity

internal class LiveClassesCollector(
    private val activity: PurchaseActivity,
) {
    suspend fun collect() {
        activity.getLiveClassAdapter().packagesAdapter.loadStateFlow.collect { result ->
            LiveClassesHandler(activity).handle(result)
        }
    }
}
