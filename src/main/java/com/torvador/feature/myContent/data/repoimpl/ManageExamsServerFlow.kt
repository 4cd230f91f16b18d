/*
 * Exposes a stream of SectionCategories paired with exams as a stream of the categories alone, and
 * leaves the saving of each pair to ManageExamsServerCollector.
 */
package com.torvador.feature.myContent.data.repoimpl

import com.torvador.feature.myContent.data.mappings.SectionCategories
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.domain.ExamModel

/**
 * Saves each server batch of exams under examId, then emits just its SectionCategories.
 */
class ManageExamsServerFlow(
    private val source: Flow<Pair<SectionCategories, List<ExamModel>>>,
    private val impl: MyContentRepositoryImpl,
    private val examId: Int,
) : Flow<SectionCategories> {

    override suspend fun collect(
        collector: FlowCollector<SectionCategories>,
    ) {
        // Each collect call starts its own collection of source, so collecting twice runs the
        // saves twice.
        source.collect(
            ManageExamsServerCollector(
                collector,
                impl,
                examId,
            ),
        )
    }
}
