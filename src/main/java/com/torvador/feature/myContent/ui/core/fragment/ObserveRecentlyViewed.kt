/*
 * Passes each load state of the recently viewed adapter to submitSection as
 * RECENTLY_VIEWED_PACKAGE; collectLatest cancels unfinished handling when a newer state arrives.
 */
package com.torvador.feature.myContent.ui.core.fragment

import com.torvador.feature.myContent.data.mappings.SectionCategories
import kotlinx.coroutines.flow.collectLatest

private suspend fun MyContentFragment.observeRecentlyViewed() {
    recentlyViewedSection.packagesAdapter.loadStateFlow.collectLatest { submitSection(it, SectionCategories.RECENTLY_VIEWED_PACKAGE, recentlyViewedSection.packagesAdapter) }
}
