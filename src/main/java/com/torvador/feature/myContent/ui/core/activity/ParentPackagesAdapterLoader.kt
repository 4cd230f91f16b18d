/*
 * Submits a page stream to the list's adapter only when that adapter is a SectionAdapter, and
 * otherwise skips it. The scroll back to the first row runs only after submitData returns.
 */
package com.torvador.feature.myContent.ui.core.activity

import androidx.recyclerview.widget.RecyclerView
import androidx.paging.PagingData
import app.model.live.PackagesModel
import app.mycontent.SectionAdapter

internal class ParentPackagesAdapterLoader(private val recyclerView: RecyclerView) {
    suspend operator fun invoke(list: PagingData<PackagesModel>) {
        (recyclerView.adapter as? SectionAdapter)?.submitData(
            list
        )
        this.recyclerView.scrollToPosition(0)
    }

}
