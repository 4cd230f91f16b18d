package com.torvador.feature.myContent.ui.core.activity.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Waits briefly, then publishes the current section map.
internal suspend fun CoroutineScope.refreshSectionMap(viewModel: PurchaseListingActivityViewModel) {
    // Cancellable 500 ms pause: cancelling the coroutine here skips publishing the map.
    delay(500L)
    viewModel.sectionMapLiveData.postValue(viewModel.sectionMap)
}
