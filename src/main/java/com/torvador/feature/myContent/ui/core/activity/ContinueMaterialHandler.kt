/*
 * Sends each continue-material load state to the activity's shared section handler, along with the
 * CONTINUE_MATERIAL category and that list's packages adapter.
 */
package com.torvador.feature.myContent.ui.core.activity

import com.torvador.feature.myContent.data.mappings.SectionCategories
import androidx.paging.CombinedLoadStates

internal class ContinueMaterialHandler(
    private val activity: PurchaseActivity,
) {
    fun handle(result: CombinedLoadStates) {
        activity.handleSectionResultStatic(result, SectionCategories.CONTINUE_MATERIAL, activity.getContinueMaterialAdapter().packagesAdapter)
    }
}
