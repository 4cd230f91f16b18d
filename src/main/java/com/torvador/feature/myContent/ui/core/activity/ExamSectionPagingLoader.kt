package com.torvador.feature.myContent.ui.core.activity

import androidx.recyclerview.widget.RecyclerView
import app.mycontent.SectionAdapter
import kotlinx.coroutines.flow.collectLatest

/**
 * Loads pagination for the Exams section.
 *
 * Submits the latest PagingData into the existing Exams adapter instance.
 */
internal suspend fun PurchaseActivity.observeExamSectionPaging(
    recyclerView: RecyclerView
) {
    // collectLatest abandons an unfinished submitData when newer PagingData arrives. An adapter
    // that is not a SectionAdapter receives nothing.
    viewModel.getYourExams(
        parentPackageId,
        isExamModeEnabled,
        showAll = true
    ).collectLatest {
        val adapter = recyclerView.adapter as? SectionAdapter
        adapter?.submitData(it)
    }
}
