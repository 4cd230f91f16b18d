/*
 * Narrows a stream of Result lists to Success values, so non-Success results are dropped without
 * ending the stream or reaching the collector.
 */
package com.torvador.feature.myContent.ui.examdetailpackages.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import result.Result

/**
 * Each collect restarts the upstream; downstream receives only the Success values.
 */
fun Flow<Result<List<String>>>.examSpecificCategoriesFlow():
    Flow<Result.Success<List<String>>> {

  return object : Flow<Result.Success<List<String>>> {
    override suspend fun collect(
        collector: FlowCollector<Result.Success<List<String>>>
    ) {
      // Upstream exceptions are not caught here and propagate out of collect.
      this@examSpecificCategoriesFlow.collect { result ->
          if (result is Result.Success) collector.emit(result)
      }
    }
  }
}
