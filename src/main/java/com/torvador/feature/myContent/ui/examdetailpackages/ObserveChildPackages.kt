/*
 * Forwards a paging load state to the fragment's shared handler, tagged as the child-packages
 * section and paired with its adapter.
 */
package com.torvador.feature.myContent.ui.examdetailpackages

import com.torvador.feature.myContent.data.mappings.SectionCategories
import androidx.paging.CombinedLoadStates

internal fun observeChildPackages(
    fragment: ExamDetailPackageListingFragment,
    sectionState: CombinedLoadStates
) {
    fragment.handleLoadStates(
            sectionState,
            SectionCategories.CHILD_PACKAGES,
            fragment.childPackagesAdapter)
}
