/*
 * Waits 500 ms, then publishes the section count map as it stands then.
 */
package com.torvador.feature.myContent.ui.examdetailpackages.viewmodel

import kotlinx.coroutines.delay

internal suspend fun updateSectionMap(viewModel: ExamDetailPackageListingViewModel) {
    delay(500)
    viewModel._sectionMapLiveData.value = viewModel.sectionCountMap
}
