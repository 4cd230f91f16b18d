package com.torvador.feature.myContent.ui.core.fragment

import app.mycontent.SectionAdapter
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.flow.collectLatest

private suspend fun MyContentFragment.observeListAndScroll(listView: RecyclerView) {
    // A new value cancels the unfinished block, and data is dropped when the adapter is not a
    // SectionAdapter.
    viewModel.sections().collectLatest {
        (listView.adapter as? SectionAdapter)?.submitData(it)
        // Scrolls back to the top even when the list has no section adapter.
        listView.scrollToPosition(0)
    }
}
