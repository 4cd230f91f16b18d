/*
 * Unwraps each ManageExamsEntity into its categories list, so a null categories value reaches
 * downstream as an empty list.
 */
package com.torvador.feature.myContent.data.repoimpl

import app.data.entity.ManageExamsEntity
import kotlinx.coroutines.flow.FlowCollector

class ExamCategoriesCacheCollector(
    private val downstream: FlowCollector<List<String>>,
) : FlowCollector<ManageExamsEntity> {

    override suspend fun emit(value: ManageExamsEntity) {
        downstream.emit(value.categories.orEmpty())
    }
}
