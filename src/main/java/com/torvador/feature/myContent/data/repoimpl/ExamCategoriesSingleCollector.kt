/*
 * Emits the categories of every incoming ManageExamsEntity, substituting an empty list when
 * categories is null, so downstream never receives null.
 */
package com.torvador.feature.myContent.data.repoimpl

import app.data.entity.ManageExamsEntity
import kotlinx.coroutines.flow.FlowCollector

class ExamCategoriesSingleCollector(
    private val downstream: FlowCollector<List<String>>,
) : FlowCollector<ManageExamsEntity> {

    override suspend fun emit(value: ManageExamsEntity) {
        downstream.emit(value.categories.orEmpty())
    }
}
