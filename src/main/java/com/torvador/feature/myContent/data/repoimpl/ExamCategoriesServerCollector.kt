/*
 * Stores each received list under tag through insertKeywords, then forwards that same list, so a
 * failing insert keeps it from downstream.
 */
package com.torvador.feature.myContent.data.repoimpl

import kotlinx.coroutines.flow.FlowCollector

class ExamCategoriesServerCollector(
    private val downstream: FlowCollector<List<String>>,
    private val impl: MyContentRepositoryImpl,
    private val tag: String,
) : FlowCollector<List<String>> {

    override suspend fun emit(value: List<String>) {
        impl.localDataSource.insertKeywords(value, tag)
        downstream.emit(value)
    }
}
