/*
 * Suspends while it collects the live-classes adapter's load states, passing each one on to
 * liveClassesSectionLoad.
 */
package com.torvador.feature.myContent.ui.listing

import kotlinx.coroutines.flow.collectLatest

suspend fun PackagesListingFragment.observeLiveClasses() {
    this.liveClassesMaterialAdapter.packagesAdapter
        .loadStateFlow
        .collectLatest {
            this.liveClassesSectionLoad(it)
        }
}
