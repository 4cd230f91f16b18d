package com.torvador.feature.myContent.ui.core.activity.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import app.model.live.PackagesModel

// Selects the pinned child live classes off the calling thread before emitting them downstream.
class PinnedChildLiveClassesCollector(
    private val collector: FlowCollector<List<PackagesModel>>,
) : FlowCollector<List<PackagesModel>> {
    override suspend fun emit(value: List<PackagesModel>) {
        val result = withContext(Dispatchers.Default) {
            selectPinnedChildLiveClasses(selectedChildContent = value)
        }

        // Emitting after withContext returns keeps emission in the collector's context, which Flow
        // requires.
        collector.emit(result)
    }
}

// The pinned live classes among the selected child content.
internal fun selectPinnedChildLiveClasses(selectedChildContent: List<PackagesModel>) =
    selectedChildContent.filter { it.isCoursePinned && it.isLiveClass }
