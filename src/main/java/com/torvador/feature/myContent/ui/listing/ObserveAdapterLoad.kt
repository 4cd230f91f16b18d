/*
 * Hands a page of packages to the list's adapter, and does nothing unless that adapter is a
 * SectionAdapter.
 */
package com.torvador.feature.myContent.ui.listing

import androidx.recyclerview.widget.RecyclerView
import androidx.paging.PagingData
import app.model.live.PackagesModel
import app.mycontent.SectionAdapter

suspend fun RecyclerView.observeAdapterLoad(result: PagingData<PackagesModel>) {
    (adapter as? SectionAdapter)
        ?.submitData(result)
}
