/*
 * Passes each emitted list of packages to the fragment by assigning it to pinnedChildren, once per
 * emission.
 */
package com.torvador.feature.myContent.ui.listing

import app.model.live.PackagesModel

import kotlinx.coroutines.flow.FlowCollector

internal class PinnedChildrenCollector(private val fragment: PackagesListingFragment) :
    FlowCollector<List<PackagesModel>> {
    override suspend fun emit(value: List<PackagesModel>) {
        fragment.pinnedChildren = value
    }
}
