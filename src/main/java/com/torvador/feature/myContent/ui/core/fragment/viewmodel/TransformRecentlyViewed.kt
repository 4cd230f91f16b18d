/*
 * Converts one recently viewed entry into a package model with the view model's mapper, running
 * the mapping on the IO dispatcher while the caller suspends.
 */
package com.torvador.feature.myContent.ui.core.fragment.viewmodel

import app.domain.RecentlyViewedModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.model.live.PackagesModel

internal suspend fun transformRecentlyViewed(viewModel: MyContentFragmentViewModel, model: RecentlyViewedModel): PackagesModel {
    return withContext(Dispatchers.IO) {
        viewModel.recentlyViewedUIMapper.map(model)
    }

}
