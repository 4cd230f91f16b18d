/*
 * Adapts a flow of category string lists into a flow of Result.Success by collecting upstream
 * through ParentPackageCategoriesCollector; it never emits errors itself.
 */
package com.torvador.feature.myContent.ui.core.fragment.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import result.Result

class ParentPackageCategoriesFlow(
    private val upstream: Flow<List<String>>,
) : Flow<Result.Success<List<String>>> {
    override suspend fun collect(collector: FlowCollector<Result.Success<List<String>>>) {
        upstream.collect(
            ParentPackageCategoriesCollector(
                collector
            )
        )
    }
}
