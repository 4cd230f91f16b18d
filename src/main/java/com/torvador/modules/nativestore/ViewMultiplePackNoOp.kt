package com.torvador.modules.nativestore

/**
 * Empty action for the multiple-pack entry.
 */
private class ViewMultiplePackNoOp : Function0<Unit> {
    /**
     * Does nothing when called, so the screen state stays as it is.
     */
    override fun invoke() {
        // Intentionally empty.
    }
}
