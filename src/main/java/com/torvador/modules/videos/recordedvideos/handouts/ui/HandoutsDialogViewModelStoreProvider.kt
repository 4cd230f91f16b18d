/*
 * Turns an owner-producing function into a ViewModelStore producer; the owner is asked for again
 * on each invoke, not cached.
 */
package com.torvador.modules.videos.recordedvideos.handouts.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class HandoutsDialogViewModelStoreProvider(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
