/*
 * Stops layout passes on the RecyclerView for 100 ms, then lets layout run again.
 */
package com.torvador.feature.myContent.ui.examdetailpackages

import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.delay

private suspend fun RecyclerView.pauseLayoutAfterScroll() {
  suppressLayout(true)
  delay(100)
  suppressLayout(false)
}
