/*
 * Yields a ViewModelStore by calling the owner producer on each invoke and reading that owner's
 * store.
 */
package com.torvador.modules.videos.recordedvideos.handouts.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelStoreProducer(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
