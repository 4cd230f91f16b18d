/*
 * Passes combined load states to submitSection as the PARENT_PACKAGES section, paired with
 * listAdapter.
 */
package com.torvador.feature.myContent.ui.core.fragment

import androidx.paging.CombinedLoadStates
import com.torvador.feature.myContent.data.mappings.SectionCategories

private suspend fun MyContentFragment.submitParentPackages(data: CombinedLoadStates) {
    submitSection(data, SectionCategories.PARENT_PACKAGES, listAdapter)
}
