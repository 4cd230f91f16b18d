/*
 * Forwards the categories of each incoming BatchPackageEntity to the wrapped collector, one list
 * per value.
 */
package com.torvador.feature.myContent.data.repoimpl

import app.batch.BatchPackageEntity
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
internal class ServerCategoriesCollector<T>(
    private val collector: FlowCollector<List<String>>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value of any other type throws ClassCastException here.
        collector.emit((value as BatchPackageEntity).categories)
    }
}
