/*
 * Maps a flow of ManageExamsEntity to their category lists: each collect starts a fresh collection
 * of source, and ExamCategoriesCacheCollector sends exactly one list per entity.
 */
package com.torvador.feature.myContent.data.repoimpl

import app.data.entity.ManageExamsEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ExamCategoriesCacheFlow(
    private val source: Flow<ManageExamsEntity>,
) : Flow<List<String>> {

    override suspend fun collect(collector: FlowCollector<List<String>>) {
        source.collect(
            ExamCategoriesCacheCollector(
                collector,
            ),
        )
    }
}
