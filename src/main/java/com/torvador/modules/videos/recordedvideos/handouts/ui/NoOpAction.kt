package com.torvador.modules.videos.recordedvideos.handouts.ui

/**
 * A singleton Function0 whose invoke does nothing at all.
 */
internal object NoOpAction : Function0<Unit> {
    override fun invoke() {
        noOp()
    }

    fun noOp() {}
}
