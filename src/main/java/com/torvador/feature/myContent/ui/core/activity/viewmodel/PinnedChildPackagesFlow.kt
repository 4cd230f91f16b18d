/*
 * Wraps a flow of package domain lists so that each collector gets them as child package view
 * models. Each emission goes through PinnedChildPackagesCollector, which does the mapping on IO.
 */
package com.torvador.feature.myContent.ui.core.activity.viewmodel

import app.model.live.PackagesModel
import com.torvador.feature.myContent.domain.entities.PackageDomainModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PinnedChildPackagesFlow(
    private val source: Flow<List<PackageDomainModel>>
) : Flow<List<PackagesModel>> {
    override suspend fun collect(collector: FlowCollector<List<PackagesModel>>) {
        // Each collect call collects the source again with a new wrapping collector.
        source.collect(
            PinnedChildPackagesCollector(collector)
        )
    }

}
