package com.torvador.feature.myContent.ui.core.activity

import androidx.lifecycle.Observer

/**
 * No-op observer: consumes updates without reacting to them.
 */
object NoOpObserverThree : Observer<Unit> {
    /**
     * Observing with this keeps a Unit LiveData active without any UI effect.
     */
    override fun onChanged(value: Unit) {
        // Intentionally empty.
    }
}
