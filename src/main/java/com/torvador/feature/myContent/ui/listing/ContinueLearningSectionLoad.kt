package com.torvador.feature.myContent.ui.listing

import com.torvador.feature.myContent.data.mappings.SectionCategories
import l4.c_2

fun PackagesListingFragment.continueLearningSectionLoad(result: c_2) {
    // Continue-learning results are routed to the data adapter, unlike coming soon.
    this.invokeSectionResult(
        result,
        SectionCategories.CONTINUE_MATERIAL,
        this.continueMaterialAdapter.getDataAdapter()
    )
}
