/*
 * Submits a page of packages to the list's adapter, then scrolls the list back to the first item.
 */
package com.torvador.feature.myContent.ui.listing

import androidx.recyclerview.widget.RecyclerView
import androidx.paging.PagingData
import app.model.live.PackagesModel
import app.mycontent.SectionAdapter

suspend fun RecyclerView.continueLearningScroll(result: PagingData<PackagesModel>) {
    (adapter as? SectionAdapter)
        ?.submitData(result)
    this.scrollToPosition(0)
}
