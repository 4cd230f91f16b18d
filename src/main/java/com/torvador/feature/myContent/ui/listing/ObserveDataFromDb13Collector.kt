package com.torvador.feature.myContent.ui.listing

import com.torvador.feature.myContent.data.mappings.SectionCategories
import kotlinx.coroutines.flow.FlowCollector
import paging.CardImageUrls

internal class ObserveDataFromDb13Collector(
    private val fragment: PackagesListingFragment,
) : FlowCollector<CardImageUrls> {
    override suspend fun emit(value: CardImageUrls) {
        // Card image URLs are applied under LIVE_CLASSES through the same adapter that receives
        // the live class pages.
        fragment.invokeSectionResult(value, SectionCategories.LIVE_CLASSES, fragment.liveClassesAdapter)
    }
}
