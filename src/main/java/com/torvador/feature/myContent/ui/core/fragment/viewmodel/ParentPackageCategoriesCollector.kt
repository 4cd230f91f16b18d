package com.torvador.feature.myContent.ui.core.fragment.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import result.Result

// Wraps each list of categories in a successful result.
class ParentPackageCategoriesCollector<T>(
    private val collector: FlowCollector<Result.Success<List<String>>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast checks only that the value is a List, not that its elements are Strings.
        collector.emit(Result.Success(value as List<String>))
    }
}
