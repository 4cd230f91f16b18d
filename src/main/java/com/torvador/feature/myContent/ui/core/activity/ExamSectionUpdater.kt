/*
 * Submits new section paging data to the list's SectionAdapter and scrolls back to the top.
 */
package com.torvador.feature.myContent.ui.core.activity

import app.mycontent.SectionAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.paging.PagingData
import app.model.live.PackagesModel

internal class ExamSectionUpdater(
    private val recyclerView: RecyclerView,
) {
    suspend fun update(result: PagingData<PackagesModel>) {
        (recyclerView.adapter as? SectionAdapter)?.submitData(result)
        // This scroll also runs when the adapter is not a SectionAdapter and nothing was
        // submitted.
        recyclerView.scrollToPosition(0)
    }
}
