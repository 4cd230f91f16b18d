/*
 * Adapts a flow of SectionCategories into a flow of Result.Success by collecting the delegate
 * through a ManageExamsCategoriesCollector.
 */
package com.torvador.feature.myContent.ui.core.activity.viewmodel

import com.torvador.feature.myContent.data.mappings.SectionCategories
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import result.Result

class ManageExamsCategoriesFlow constructor(private val delegate: Flow<SectionCategories>) : Flow<Result.Success<SectionCategories>> {
    /**
     * Each collect re-collects the delegate, and its exceptions propagate to the caller unchanged.
     */
    override suspend fun collect(collector: FlowCollector<Result.Success<SectionCategories>>) = delegate.collect(ManageExamsCategoriesCollector(collector))
}
