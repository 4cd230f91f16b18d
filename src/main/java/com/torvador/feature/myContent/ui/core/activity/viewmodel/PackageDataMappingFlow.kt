/*
 * Exposes a flow of ParentPackageModel as Result.Success of PackagesModel by collecting the
 * delegate through a PackageDataMappingCollector bound to the view model.
 */
package com.torvador.feature.myContent.ui.core.activity.viewmodel

import app.domain.ParentPackageModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.model.live.PackagesModel
import result.Result

class PackageDataMappingFlow constructor(private val delegate: Flow<ParentPackageModel>, private val viewModel: PurchaseListingActivityViewModel) : Flow<Result.Success<PackagesModel>> {
    /**
     * Each collect call re-collects the delegate with its own new PackageDataMappingCollector.
     */
    override suspend fun collect(collector: FlowCollector<Result.Success<PackagesModel>>) = delegate.collect(PackageDataMappingCollector(collector, viewModel))
}
