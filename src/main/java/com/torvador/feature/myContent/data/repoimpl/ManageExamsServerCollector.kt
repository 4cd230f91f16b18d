/*
 * Persists the exam list of each incoming pair as ManageExamsEntity rows linked to examId, then
 * emits only the pair's SectionCategories downstream.
 */
package com.torvador.feature.myContent.data.repoimpl

import com.torvador.feature.myContent.data.mappings.SectionCategories
import app.data.entity.ManageExamsEntity
import kotlinx.coroutines.flow.FlowCollector
import app.domain.ExamModel

class ManageExamsServerCollector(
    private val downstream: FlowCollector<SectionCategories>,
    private val impl: MyContentRepositoryImpl,
    private val examId: Int,
) : FlowCollector<Pair<SectionCategories, List<ExamModel>>> {

    override suspend fun emit(
        value: Pair<SectionCategories, List<ExamModel>>,
    ) {
        val list = mutableListOf<ManageExamsEntity>()
        val listSectionsId = mutableListOf<Long>()
        // Both lists stay index-aligned: the n-th id is the examId of the n-th mapped entity.
        value.second.forEach {
            listSectionsId.add(it.examId)
            list.add(impl.manageExamDbMapper.unmap(it))
        }

        // Saving comes before emitting, so downstream sees the categories only after insertLinks
        // returns, and an empty exam list still calls insertLinks with two empty lists.
        impl.localDataSource.insertLinks(list, examId, listSectionsId)
        downstream.emit(value.first)
    }
}
