package com.torvador.feature.myContent.ui.examdetailpackages.viewmodel

import app.model.live.PackagesModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import result.Result

/**
 * Single-Responsibility: Wraps each list emitted by the categories flow in
 * [Result.Success].
 */
internal class FetchExamSpecificCategoriesFlow {

    /**
     * Maps the categories flow into a Result flow.
     *
     * @param source The flow emitting category lists.
     * @return A flow that emits each list wrapped in [Result.Success].
     */
    fun mapCategories(
        source: Flow<List<PackagesModel>>
    ): Flow<Result<List<PackagesModel>>> =
        source.map { networkResult -> Result.Success(networkResult) }
}
