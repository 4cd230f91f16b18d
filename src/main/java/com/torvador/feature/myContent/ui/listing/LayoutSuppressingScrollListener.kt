/*
 * Holds off RecyclerView layout passes for 100 ms after each scroll callback, using a coroutine
 * launched in the given scope.
 */
package com.torvador.feature.myContent.ui.listing

import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class LayoutSuppressingScrollListener(
    private val recyclerView: RecyclerView,
    private val scope: CoroutineScope,
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
        // Suspends layout passes for a short moment while scrolling
        scope.launch {
            recyclerView.suppressLayout(true)
            // Each scroll event starts its own timer, so during continuous scrolling several
            // coroutines toggle suppression independently of one another.
            delay(100)
            recyclerView.suppressLayout(false)
        }

    }
}
