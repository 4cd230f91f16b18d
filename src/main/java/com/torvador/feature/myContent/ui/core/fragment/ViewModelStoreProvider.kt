/*
 * Supplies a ViewModelStore by calling the owner producer on each invocation, so the owner is
 * resolved lazily.
 */
package com.torvador.feature.myContent.ui.core.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
