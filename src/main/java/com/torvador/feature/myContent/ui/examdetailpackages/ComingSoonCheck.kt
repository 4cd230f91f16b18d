/*
 * Suspend callback that toggles the coming-soon loading indicator by item count and always returns
 * true.
 */
package com.torvador.feature.myContent.ui.examdetailpackages

internal class ComingSoonCheck(
    val fragment: ExamDetailPackageListingFragment
) : suspend (Int) -> Boolean {

    override suspend fun invoke(count: Int): Boolean {
        // With 4 columns, a count of 5 hides loading and a count of 4 shows it.
        if (count > fragment.gridColumns) {
            fragment.comingSoonAdapter.setLoadingVisible(false)
            return true
        }
        fragment.comingSoonAdapter.setLoadingVisible(true)
        return true
    }
}
