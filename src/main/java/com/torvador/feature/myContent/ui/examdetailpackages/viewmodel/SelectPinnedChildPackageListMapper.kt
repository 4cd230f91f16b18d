/*
 * Wraps a flow of domain package lists as a flow of UI package lists. Each incoming list is mapped
 * away from the collector's context, and the results are emitted one per source list, in arrival
 * order.
 */
package com.torvador.feature.myContent.ui.examdetailpackages.viewmodel

import com.torvador.feature.myContent.domain.entities.PackageDomainModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import app.model.live.PackagesModel

internal class SelectPinnedChildPackageListMapper(
    private val source: Flow<List<PackageDomainModel>>,
    private val viewModel: ExamDetailPackageListingViewModel
) : Flow<List<PackagesModel>> {
    override suspend fun collect(collector: FlowCollector<List<PackagesModel>>) {
        source.collect(object : FlowCollector<List<PackageDomainModel>> {
            override suspend fun emit(value: List<PackageDomainModel>) {
                // Mapping runs on the Default dispatcher, then execution returns to the
                // collector's context, as flow emission requires.
                val mappedList = withContext(Dispatchers.Default) {
                    invokeCreated(value, viewModel)
                }
                collector.emit(mappedList)
            }
        })
    }
}
