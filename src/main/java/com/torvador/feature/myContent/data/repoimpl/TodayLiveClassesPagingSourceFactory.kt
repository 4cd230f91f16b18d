/*
 * Builds a new paging source of live-class entities from local storage each time it is invoked,
 * passing the parent package id, a names value and the content flag.
 */
package com.torvador.feature.myContent.data.repoimpl

import androidx.paging.PagingSource
import app.data.entity.LiveClassesPackagesEntity

internal class TodayLiveClassesPagingSourceFactory(
    private val repo: MyContentRepositoryImpl,
    private val parentPackageId: Int,
    private val isExamModeEnabled: Boolean,
    private val names: List<String>,
    private val isContentData: Boolean,
) : () -> PagingSource<Int, LiveClassesPackagesEntity> {
    override fun invoke() =
        repo.localDataSource.pagePackages(
            parentPackageId,
            when (isExamModeEnabled) {
                // With exam mode off, the names list is ignored entirely.
                false -> ""
                true ->
                    when (names.size) {
                        // A single name goes through unchanged; otherwise the names are
                        // comma-joined, so [a, b] gives a,b.
                        1 -> names[0]
                        else -> names.joinToString(",")
                    }
            },
            isContentData,
        )
}
