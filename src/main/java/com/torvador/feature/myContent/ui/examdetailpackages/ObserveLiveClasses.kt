package com.torvador.feature.myContent.ui.examdetailpackages

import com.torvador.feature.myContent.data.mappings.SectionCategories
import l4.c_2

/**
 * Loads the live-classes section; here the live-classes adapter itself is the load target.
 */
internal fun observeLiveClasses(
    fragment: ExamDetailPackageListingFragment,
    sectionState: c_2
) {
    ExamDetailPackageListingFragment.`access$loadSection`(
            fragment,
            sectionState,
            SectionCategories.LIVE_CLASSES,
            ExamDetailPackageListingFragment.`access$getLiveClassesAdapter`(fragment))
}
