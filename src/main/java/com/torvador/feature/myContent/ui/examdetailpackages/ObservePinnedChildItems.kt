package com.torvador.feature.myContent.ui.examdetailpackages

import app.model.live.PackagesModel

/**
 * Same shape as observePinnedLiveItems, but renders the list as pinned packages.
 */
internal fun observePinnedChildItems(
    fragment: ExamDetailPackageListingFragment,
    list: List<PackagesModel>
) {
    fragment.pinnedChildItems = list
}
