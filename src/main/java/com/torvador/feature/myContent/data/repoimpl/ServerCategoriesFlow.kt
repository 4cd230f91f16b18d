/*
 * Presents a BatchPackageEntity flow as a flow of category lists. Nothing runs until collect,
 * which then collects the source through ServerCategoriesCollector.
 */
package com.torvador.feature.myContent.data.repoimpl

import app.batch.BatchPackageEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class ServerCategoriesFlow(
    private val source: Flow<BatchPackageEntity>,
) : Flow<List<String>> {
    override suspend fun collect(collector: FlowCollector<List<String>>) {
        source.collect(ServerCategoriesCollector(collector))
    }
}
