package com.torvador.feature.myContent.ui.core.fragment.viewmodel

import kotlinx.coroutines.delay

// Publishes the current section map after a short delay.
private suspend fun updateSectionMapAfterDelay(viewModel: MyContentFragmentViewModel) {
    // 500 ms wait; cancellation during the delay skips the update entirely.
    delay(500)
    viewModel._sectionMapLiveData.value = viewModel.sectionMap
}
