package com.torvador.modules.nativestore

import kotlin.jvm.internal.Lambda

/**
 * Click handler that intentionally does nothing.
 * */
class ViewSinglePackDoNothing : Lambda<Unit>(0), Function0<Unit> {
    /**
     * Fills a required no-argument callback, so a click has no effect.
     */
    override operator fun invoke() {
        doNothing()
    }

    fun doNothing() {}
}
