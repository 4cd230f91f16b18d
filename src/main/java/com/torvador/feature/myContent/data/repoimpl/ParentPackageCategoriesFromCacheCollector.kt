/*
 * Turns each ParentPackagesEntity from upstream into its category list and forwards that list, so
 * a flow of entities becomes a flow of List<String>.
 */
package com.torvador.feature.myContent.data.repoimpl

import app.data.entity.ParentPackagesEntity
import kotlinx.coroutines.flow.FlowCollector

class ParentPackageCategoriesFromCacheCollector<T>(
    val downstream: FlowCollector<List<String>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val p: List<String> = value.let {
            it as ParentPackagesEntity
            val entity = it
            // Null categories become an empty list, so downstream gets an empty list rather than
            // null.
            entity.categories.orEmpty()
        }
        downstream.emit(p)
    }
}
