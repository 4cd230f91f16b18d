package com.torvador.feature.myContent.ui.examdetailpackages

import app.model.live.PackagesModel

/**
 * Same shape as observePackages5, but renders the list as pinned packages.
 */
internal fun observePackages6(
    fragment: ExamDetailPackageListingFragment,
    list: List<PackagesModel>
) {
    fragment.pinnedChildItems = list
}
