package com.torvador.feature.myContent.ui.listing

import androidx.recyclerview.widget.RecyclerView
import l4.c0_2
import app.model.live.PackagesModel
import app.mycontent.SectionAdapter

/**
 * Does nothing if the adapter is missing or not a SectionAdapter.
 */
suspend fun RecyclerView.observeAdapterLoad(result: c0_2<PackagesModel>) {
    (adapter as? SectionAdapter)
        ?.W(result)
}
