/*
 * Takes each list from an upstream flow, maps it to child package view models on the IO
 * dispatcher, and then passes the result to the wrapped downstream collector.
 */
package com.torvador.feature.myContent.ui.core.activity.viewmodel

import app.model.live.PackagesModel
import com.torvador.feature.myContent.domain.entities.PackageDomainModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class PinnedChildPackagesCollector<in T>(
    private val downstream: FlowCollector<List<PackagesModel>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        @Suppress("UNCHECKED_CAST")
        val result = withContext(Dispatchers.IO, PinnedChildPackagesMapping(value as List<PackageDomainModel>))
        // Emitting after withContext returns keeps the downstream emit on the collector's own
        // context rather than on IO.
        downstream.emit(result)
    }

}
