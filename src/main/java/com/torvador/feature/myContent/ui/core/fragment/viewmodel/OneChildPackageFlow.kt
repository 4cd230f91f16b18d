/*
 * Adapts a domain child package flow into a PackagesModel flow by collecting upstream through
 * OneChildPackageCollector, which maps each item.
 */
package com.torvador.feature.myContent.ui.core.fragment.viewmodel

import com.torvador.feature.myContent.domain.entities.PackageDomainModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.model.live.PackagesModel

class OneChildPackageFlow(
    private val upstream: Flow<PackageDomainModel>,
    private val viewModel: MyContentFragmentViewModel
) : Flow<PackagesModel> {
    override suspend fun collect(collector: FlowCollector<PackagesModel>) {
        // Each collect call starts its own collection of upstream.
        upstream.collect(
            OneChildPackageCollector(
                collector,
                viewModel
            )
        )
    }
}
