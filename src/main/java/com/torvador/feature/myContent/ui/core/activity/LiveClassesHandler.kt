/*
 * Sends each live-class load state to the activity's shared section handler, along with the
 * LIVE_CLASSES category and that list's packages adapter.
 */
package com.torvador.feature.myContent.ui.core.activity

import com.torvador.feature.myContent.data.mappings.SectionCategories
import androidx.paging.CombinedLoadStates

internal class LiveClassesHandler(
    private val activity: PurchaseActivity,
) {
    fun handle(result: CombinedLoadStates) {
        activity.handleSectionResultStatic(result, SectionCategories.LIVE_CLASSES, activity.getLiveClassAdapter().packagesAdapter)
    }
}
