/*
 * Chooses the local paging query behind the coming-soon pager. It uses the Show More query after
 * the button was clicked, and otherwise the query capped at uiCardsLimit. Both queries get the
 * parent package id and an exam string built by examQuery.
 */
package com.torvador.feature.myContent.data.repoimpl

import androidx.paging.PagingSource
import app.data.entity.LiveClassesPackagesEntity

/**
 * Creates the local paging source for either the query limited to [uiCardsLimit] items or the
 * Show More query.
 */
internal class ComingSoonSourceFactory(
    private val isShowMoreClicked: Boolean,
    private val repository: MyContentRepositoryImpl,
    private val parentPackageId: Int,
    private val isExamModeEnabled: Boolean,
    private val list: List<String>,
    private val uiCardsLimit: Int
) : () -> PagingSource<Int, LiveClassesPackagesEntity> {

    override fun invoke(): PagingSource<Int, LiveClassesPackagesEntity> {
        return if (isShowMoreClicked) {
            repository.localDataSource.pageItems(
                parentPackageId,
                examQuery(ShowMoreExamSeparator::toSeparator),
            )
        } else {
            repository.localDataSource.pagePackagesByType(
                parentPackageId,
                examQuery(ExamSeparator::separatorFor),
                uiCardsLimit
            )
        }
    }

    /**
     * Returns an empty string when exam mode is off and a single exam as is. Several exams are
     * joined with ", " after the given transform; both transforms used here return each exam
     * unchanged, so ["A","B"] gives "A, B".
     */
    private fun examQuery(useContainsMatching: (String) -> CharSequence): String {
        return if (!isExamModeEnabled) ""
        else if (list.size == 1) list[0]
        else list.joinToString(transform = useContainsMatching)
    }
}
