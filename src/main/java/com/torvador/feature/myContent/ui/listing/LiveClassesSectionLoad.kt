package com.torvador.feature.myContent.ui.listing

import com.torvador.feature.myContent.data.mappings.SectionCategories
import l4.c_2

fun PackagesListingFragment.liveClassesSectionLoad(result: c_2) {
    // Live-class results are routed under LIVE_CLASSES_MATERIAL to the data adapter.
    this.invokeSectionResult(
        result,
        SectionCategories.LIVE_CLASSES_MATERIAL,
        this.liveClassesMaterialAdapter.getDataAdapter()
    )
}
