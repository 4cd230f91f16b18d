/*
 * Passes each category list through unchanged, after first calling impl.localDataSource.deleteTags
 * with that list and the fixed index.
 */
package com.torvador.feature.myContent.data.repoimpl

import kotlinx.coroutines.flow.FlowCollector

class ParentPackageCategoriesSyncCollector<T>(
    val downstream: FlowCollector<List<String>>,
    val impl: MyContentRepositoryImpl,
    val index: Int
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val p: List<String> = value.let {
            // Only the List type is checked; element types are erased, so non-String elements pass
            // unnoticed.
            it as List<String>
            // Store the fetched categories before passing the same list on
            impl.localDataSource.deleteTags(
                it,
                index
            )
            it
        }
        // The emit runs only after deleteTags returns; if deleteTags throws, the list never
        // reaches downstream.
        downstream.emit(p)
    }
}
