/*
 * For each list from the source, emits only entries both pinned and live, filtered on
 * Dispatchers.Default by PinnedChildLiveClassesCollector; empty results are still emitted.
 */
package com.torvador.feature.myContent.ui.core.activity.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.model.live.PackagesModel

class PinnedChildLiveClassesFlow(
    private val source: Flow<List<PackagesModel>>,
) : Flow<List<PackagesModel>> {
    override suspend fun collect(collector: FlowCollector<List<PackagesModel>>) {
        source.collect(
            PinnedChildLiveClassesCollector(
                collector = collector
            )
        )
    }
}
