package com.torvador.modules.nativestore

/**
 * Empty action for the view-all pack entry.
 */
internal object ViewAllPackNoOp : Function0<Unit> {
    /**
     * Does nothing when called, so choosing this entry leaves the screen as it is.
     */
    override fun invoke() {
        // Intentionally empty.
    }
}
