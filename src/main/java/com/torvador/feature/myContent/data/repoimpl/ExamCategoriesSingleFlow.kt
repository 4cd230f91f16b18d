/*
 * Maps ManageExamsEntity emissions to category lists one for one; every collect call re-collects
 * source through a new ExamCategoriesSingleCollector.
 */
package com.torvador.feature.myContent.data.repoimpl

import app.data.entity.ManageExamsEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ExamCategoriesSingleFlow(
    private val source: Flow<ManageExamsEntity>,
) : Flow<List<String>> {

    override suspend fun collect(collector: FlowCollector<List<String>>) {
        source.collect(
            ExamCategoriesSingleCollector(
                collector,
            ),
        )
    }
}
