/*
 * Freezes this RecyclerView's layout, waits 100 ms without blocking the thread, then unfreezes it.
 */
package com.torvador.feature.myContent.ui.examdetailpackages

import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.delay

private suspend fun RecyclerView.pauseLayoutAfterScrollTwo() {
  this.suppressLayout(true)
  delay(100)
  suppressLayout(false)
}
