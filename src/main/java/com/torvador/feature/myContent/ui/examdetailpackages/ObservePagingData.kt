/*
 * Passes live-class paging data to the fragment's live-classes adapter, so callers must run it
 * inside a coroutine.
 */
package com.torvador.feature.myContent.ui.examdetailpackages

import app.model.live.PackagesModel
import androidx.paging.PagingData

internal suspend fun submitLiveClasses(
    fragment: ExamDetailPackageListingFragment,
    resource: PagingData<PackagesModel>
) {
    fragment.liveClassesAdapter.submitData(resource)
}
