/*
 * Maps one PackageDomainModel through the view model's liveClassesContentUIMapper, running on
 * whichever thread calls invoke.
 */
package com.torvador.feature.myContent.ui.core.activity.viewmodel

import com.torvador.feature.myContent.domain.entities.PackageDomainModel

internal class TodayLiveClassesItemMapping(
    private val viewModel: PurchaseActivityViewModel,
    private val item: PackageDomainModel
) {
    operator fun invoke() = viewModel.liveClassesContentUIMapper.map(item)
}
