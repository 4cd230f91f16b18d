package com.torvador.feature.myContent.ui.listing

import androidx.recyclerview.widget.RecyclerView
import l4.c0_2
import app.model.live.PackagesModel
import app.mycontent.SectionAdapter

suspend fun RecyclerView.continueLearningScroll(result: c0_2<PackagesModel>) {
    (adapter as? SectionAdapter)
        ?.W(result)
    // Scrolls to the top even when the adapter is not a SectionAdapter.
    this.scrollToPosition(0)
}
