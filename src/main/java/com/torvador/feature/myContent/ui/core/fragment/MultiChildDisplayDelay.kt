package com.torvador.feature.myContent.ui.core.fragment

import kotlinx.coroutines.delay

/**
 * Waits one second, then shows child 3 of the view flipper.
 */
class MultiChildDisplayDelay(private val fragment: MyContentFragment) {

    suspend operator fun invoke() {
        // Cancelling the calling coroutine within this second leaves the displayed child
        // unchanged.
        delay(1_000)
        fragment.binding.viewFlipper.displayedChild = 3
    }
}
