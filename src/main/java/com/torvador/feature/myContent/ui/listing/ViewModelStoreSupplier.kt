/*
 * Resolves the owner lazily, calling ownerProducer on every invocation and returning that owner's
 * viewModelStore.
 */
package com.torvador.feature.myContent.ui.listing

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreSupplier(val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
