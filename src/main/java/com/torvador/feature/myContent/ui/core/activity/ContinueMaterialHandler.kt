package com.torvador.feature.myContent.ui.core.activity

import com.torvador.feature.myContent.data.mappings.SectionCategories
import l4.c_2

internal class ContinueMaterialHandler(
    private val activity: PurchaseActivity,
) {
    fun handle(result: c_2) {
        // Shared section handling, tagged as continue material, using this adapter's view model.
        activity.handleSectionResultStatic(result, SectionCategories.CONTINUE_MATERIAL, activity.getContinueMaterialAdapter().viewModel)
    }
}
