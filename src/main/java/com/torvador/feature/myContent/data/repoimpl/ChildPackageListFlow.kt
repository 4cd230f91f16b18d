/*
 * Wraps a flow of category responses so each collect restarts it and hands every response to a
 * ChildPackageListCollector with this period, category and id list, passing the resulting id lists
 * to the caller.
 */
package com.torvador.feature.myContent.data.repoimpl

import com.torvador.feature.myContent.data.api.ChildPackageCategoryResponseDto
import com.torvador.feature.myContent.data.mappings.PackageCategories
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChildPackageListFlow(
    private val source: Flow<ChildPackageCategoryResponseDto>,
    private val impl: MyContentRepositoryImpl,
    private val periodId: Int,
    private val categories: PackageCategories,
    private val ids: List<String>,
) : Flow<List<String>> {
    override suspend fun collect(collector: FlowCollector<List<String>>) {
        source.collect(ChildPackageListCollector(collector, impl, periodId, categories, ids))
    }
}
