package com.torvador.feature.myContent.ui.listing

import com.torvador.feature.myContent.data.mappings.SectionCategories
import l4.c_2

fun PackagesListingFragment.comingSoonSectionLoad(result: c_2) {
    // Coming-soon results go to the paging adapter, not the data adapter.
    this.invokeSectionResult(
        result,
        SectionCategories.COMING_SOON,
        this.comingSoonAdapter.getPagingAdapter()
    )
}
