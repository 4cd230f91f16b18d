/*
 * Packs one parent package into a block for withContext; the scope argument goes unused and the
 * view model's parent package UI mapper yields the result.
 */
package com.torvador.feature.myContent.ui.core.fragment.viewmodel

import app.domain.ParentPackageModel
import kotlinx.coroutines.CoroutineScope
import app.model.live.PackagesModel

class ParentPackageMapping(
    private val viewModel: MyContentFragmentViewModel,
    private val packageModel: ParentPackageModel
) : suspend (CoroutineScope) -> PackagesModel {
    override suspend fun invoke(p1: CoroutineScope): PackagesModel {
        return viewModel.parentPackageUIMapper.map(packageModel)
    }
}
