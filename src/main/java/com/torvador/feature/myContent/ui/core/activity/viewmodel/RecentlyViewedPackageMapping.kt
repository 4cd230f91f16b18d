package com.torvador.feature.myContent.ui.core.activity.viewmodel

import app.domain.RecentlyViewedModel
import app.model.live.PackagesModel

internal class RecentlyViewedPackageMapping constructor(private val viewModel: PurchaseListingActivityViewModel, private val item: RecentlyViewedModel) {
    /**
     * Built once per item; recentlyViewedUIMapper is read from the view model on every call.
     */
    suspend operator fun invoke(): PackagesModel = viewModel.recentlyViewedUIMapper.map(item)
}
