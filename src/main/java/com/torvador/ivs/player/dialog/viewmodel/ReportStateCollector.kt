/*
 * Forwards each Boolean the flow emits into the view model's issueSubmitted LiveData.
 */
package com.torvador.ivs.player.dialog.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class ReportStateCollector (private val viewModel: ReportViewModel) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        viewModel.issueSubmitted.value = value
    }
}
