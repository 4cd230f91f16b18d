/*
 * Maps each ParentPackageModel through the view model's parentPackageUIMapper and forwards the
 * resulting PackagesModel wrapped in Result.Success.
 */
package com.torvador.feature.myContent.ui.core.activity.viewmodel

import app.domain.ParentPackageModel
import kotlinx.coroutines.flow.FlowCollector
import app.model.live.PackagesModel
import result.Result

class PackageDataMappingCollector(private val downstream: FlowCollector<Result.Success<PackagesModel>>, private val viewModel: PurchaseListingActivityViewModel) : FlowCollector<ParentPackageModel> {
    /**
     * An exception from map propagates out of emit and ends collection of the upstream flow.
     */
    override suspend fun emit(value: ParentPackageModel) = downstream.emit(Result.Success(viewModel.parentPackageUIMapper.map(value)))
}
