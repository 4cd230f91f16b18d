package com.torvador.feature.myContent.ui.examdetailpackages

import com.torvador.feature.myContent.data.mappings.SectionCategories
import l4.c_2

/**
 * Loads the child-packages section and reports progress through the fragment's child-packages load
 * state.
 */
internal fun observeChildPackages(
    fragment: ExamDetailPackageListingFragment,
    sectionState: c_2
) {
    ExamDetailPackageListingFragment.`access$loadSection`(
            fragment,
            sectionState,
            SectionCategories.CHILD_PACKAGES,
            ExamDetailPackageListingFragment.`access$getChildPackagesLoadState$p`(fragment))
}
