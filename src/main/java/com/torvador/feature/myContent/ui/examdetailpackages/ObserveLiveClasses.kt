/*
 * Routes live-class paging load states through the fragment's shared handler, using the
 * live-classes section tag and the live-classes adapter.
 */
package com.torvador.feature.myContent.ui.examdetailpackages

import com.torvador.feature.myContent.data.mappings.SectionCategories
import androidx.paging.CombinedLoadStates

internal fun observeLiveClasses(
    fragment: ExamDetailPackageListingFragment,
    sectionState: CombinedLoadStates
) {
    fragment.handleLoadStates(
            sectionState,
            SectionCategories.LIVE_CLASSES,
            fragment.liveClassesAdapter)
}
