/*
 * Wraps each SectionCategories value in Result.Success and forwards it downstream, one emission
 * out per emission in.
 */
package com.torvador.feature.myContent.ui.core.activity.viewmodel

import com.torvador.feature.myContent.data.mappings.SectionCategories
import kotlinx.coroutines.flow.FlowCollector
import result.Result

class ManageExamsCategoriesCollector(private val downstream: FlowCollector<Result.Success<SectionCategories>>) : FlowCollector<SectionCategories> {
    /**
     * Suspends until the downstream collector has handled the value.
     */
    override suspend fun emit(value: SectionCategories) = downstream.emit(Result.Success(value))
}
