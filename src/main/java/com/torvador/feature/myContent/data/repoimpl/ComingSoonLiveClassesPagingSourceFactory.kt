/*
 * Builds paging sources of live-class packages from the repository's local data source. After
 * show-more, the source lists all items. Otherwise the listing is capped at uiCardsLimit.
 */
package com.torvador.feature.myContent.data.repoimpl

import androidx.paging.PagingSource
import app.data.entity.LiveClassesPackagesEntity

private class ComingSoonLiveClassesPagingSourceFactory (
    val isShowMoreClicked: Boolean,
    val repository: MyContentRepositoryImpl,
    val parentPackageId: Int,
    val isExamModeEnabled: Boolean,
    val examId: String,
    val uiCardsLimit: Int,
) : () -> PagingSource<Int, LiveClassesPackagesEntity> {
    /**
     * Each call builds a new source and caches nothing, so the factory can be called again for
     * each refresh.
     */
    override fun invoke(): PagingSource<Int, LiveClassesPackagesEntity> = if (isShowMoreClicked) {
        repository.localDataSource.pageItems(
            parentPackageId,
            if (isExamModeEnabled) examId else ""
        )
    } else {
        // Both branches pass examId only while exam mode is enabled, and an empty string
        // otherwise.
        repository.localDataSource.pagePackagesByType(
            parentPackageId,
            if (isExamModeEnabled) examId else "",
            uiCardsLimit
        )
    }
}
