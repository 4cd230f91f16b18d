package com.torvador.feature.myContent.ui.listing

import com.torvador.feature.myContent.data.mappings.SectionCategories
import kotlinx.coroutines.flow.FlowCollector
import paging.CardImageUrls

internal class ObserveDataFromDb14Collector(
    private val fragment: PackagesListingFragment,
) : FlowCollector<CardImageUrls> {
    override suspend fun emit(value: CardImageUrls) {
        // Card image URLs tagged PINNED_LIVE_CLASSES are applied through childPackagesAdapter; the
        // category and adapter are passed as a pair.
        fragment.invokeSectionResult(value, SectionCategories.PINNED_LIVE_CLASSES, fragment.childPackagesAdapter)
    }
}
