/*
 * Forwards each Boolean the flow emits into the view model's feedbackSubmitted LiveData for
 * observers.
 */
package com.torvador.ivs.player.dialog.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class FeedbackStateCollector (private val viewModel: FeedbackViewModel) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        viewModel.feedbackSubmitted.value = value
    }
}
