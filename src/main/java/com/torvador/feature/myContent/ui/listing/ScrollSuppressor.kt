package com.torvador.feature.myContent.ui.listing

import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.delay

// Holds back layout passes for a short moment after a scroll
suspend fun RecyclerView.scrollSuppressor() {
    this.suppressLayout(true)
    // If cancelled during this 100 ms wait, layout stays suppressed.
    delay(100L)
    this.suppressLayout(false)
}
