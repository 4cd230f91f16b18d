/*
 * Pulls the category list out of each ParentPackagesEntity it receives and emits that list
 * downstream.
 */
package com.torvador.feature.myContent.data.repoimpl

import app.data.entity.ParentPackagesEntity
import kotlinx.coroutines.flow.FlowCollector

class ParentPackageCategoriesFromServerCollector<T>(
    val downstream: FlowCollector<List<String>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val p: List<String> = value.let {
            // The cast is checked at run time, so a value that is not a ParentPackagesEntity
            // throws ClassCastException before anything is emitted.
            it as ParentPackagesEntity
            val parentPackage = it
            parentPackage.categories.orEmpty()
        }
        downstream.emit(p)
    }
}
