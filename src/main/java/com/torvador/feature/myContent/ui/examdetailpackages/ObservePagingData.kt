package com.torvador.feature.myContent.ui.examdetailpackages

import app.model.live.PackagesModel
import l4.c0_2

/**
 * Hands the paged resource to the live-classes adapter; callable only from a coroutine.
 */
internal suspend fun submitLiveClasses(
    fragment: ExamDetailPackageListingFragment,
    resource: c0_2<PackagesModel>
) {
    ExamDetailPackageListingFragment.`access$getLiveClassesAdapter`(fragment).W(resource)
}
