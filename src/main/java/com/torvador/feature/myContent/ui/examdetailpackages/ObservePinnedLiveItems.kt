/*
 * Assigns the latest pinned live-class list to the fragment's field.
 */
package com.torvador.feature.myContent.ui.examdetailpackages

import app.model.live.PackagesModel

internal fun observePinnedLiveItems(
    fragment: ExamDetailPackageListingFragment,
    list: List<PackagesModel>
) {
    fragment.pinnedLiveItems = list
}
