/*
 * Wraps every category list from the upstream flow in a success result and passes it on unchanged;
 * upstream exceptions are not caught here and reach the collector.
 */
package com.torvador.feature.myContent.ui.core.activity.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import result.Result

/**
 * Wraps the parent package categories flow into [Result.Success].
 */
internal class PurchaseListingActivityViewModelFetchParentPackageCategoriesFlow(
    private val upstream: Flow<List<String>>
) : Flow<Result.Success<List<String>>> {
    override suspend fun collect(collector: FlowCollector<Result.Success<List<String>>>) {
        upstream.collect { data ->
            collector.emit(Result.Success(data))
        }
    }
}
