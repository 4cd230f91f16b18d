/*
 * Packs one child package into a block that withContext can run; the scope argument goes unused
 * and the view model's child package UI mapper yields the result.
 */
package com.torvador.feature.myContent.ui.core.fragment.viewmodel

import com.torvador.feature.myContent.domain.entities.PackageDomainModel
import kotlinx.coroutines.CoroutineScope
import app.model.live.PackagesModel

class ChildPackageMapping(
    private val viewModel: MyContentFragmentViewModel,
    private val packageModel: PackageDomainModel
) : suspend (CoroutineScope) -> PackagesModel {
    override suspend fun invoke(p1: CoroutineScope): PackagesModel {
        return viewModel.childPackageUIMapper.map(packageModel)
    }
}
