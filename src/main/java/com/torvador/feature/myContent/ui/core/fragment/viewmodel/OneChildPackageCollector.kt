/*
 * Maps each upstream child package on Dispatchers.IO through ChildPackageMapping, then emits the
 * result downstream in the collector's own context.
 */
package com.torvador.feature.myContent.ui.core.fragment.viewmodel

import com.torvador.feature.myContent.domain.entities.PackageDomainModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import app.model.live.PackagesModel

// Maps each child package to its UI model before passing it downstream.
class OneChildPackageCollector<T>(
    private val collector: FlowCollector<PackagesModel>,
    private val viewModel: MyContentFragmentViewModel
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast throws ClassCastException for any value that is not a PackageDomainModel.
        collector.emit(
            withContext(
                Dispatchers.IO,
                ChildPackageMapping(viewModel, value as PackageDomainModel)
            )
        )
    }
}
