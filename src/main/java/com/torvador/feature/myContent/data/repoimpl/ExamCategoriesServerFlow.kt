/*
 * Wraps a stream of keyword lists so that collecting it saves every list under tag through
 * ExamCategoriesServerCollector before the caller receives it unchanged.
 */
package com.torvador.feature.myContent.data.repoimpl

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ExamCategoriesServerFlow(
    private val source: Flow<List<String>>,
    private val impl: MyContentRepositoryImpl,
    private val tag: String,
) : Flow<List<String>> {

    override suspend fun collect(collector: FlowCollector<List<String>>) {
        source.collect(
            ExamCategoriesServerCollector(
                collector,
                impl,
                tag,
            ),
        )
    }
}
