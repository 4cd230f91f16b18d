/*
 * Collects the view model's section paging stream for the activity's parent package id and hands
 * each PagingData to a new ExamSectionUpdater.
 */
package com.torvador.feature.myContent.ui.core.activity

import androidx.recyclerview.widget.RecyclerView

internal class ExamSectionCollector(
    private val activity: PurchaseActivity,
    private val recyclerView: RecyclerView,
) {
    suspend fun collect() {
        activity.getViewModelStatic().getSections(activity.getParentPackageId()).collect { result ->
            ExamSectionUpdater(recyclerView).update(result)
        }
    }
}
