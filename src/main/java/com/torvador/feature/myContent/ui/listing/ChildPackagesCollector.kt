package com.torvador.feature.myContent.ui.listing

import com.torvador.feature.myContent.data.mappings.SectionCategories

import cards.CardImageUrls

import kotlinx.coroutines.flow.FlowCollector

internal class ChildPackagesCollector(private val fragment: PackagesListingFragment) :
    FlowCollector<CardImageUrls> {
    override suspend fun emit(value: CardImageUrls) {
        // Each emission is shown as the CHILD_PACKAGES section, paired with the pinned
        // live-classes adapter.
        fragment.invokeSectionResult(value, SectionCategories.CHILD_PACKAGES, fragment.getPinnedLiveClassesAdapter())
    }
}
