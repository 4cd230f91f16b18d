/*
 * Looks up a view-model store by asking the owner producer on each call.
 */
package com.torvador.feature.myContent.ui.examdetailpackages

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(val ownerProducer: () -> Any?) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        // The producer must return a ViewModelStoreOwner, and any other value, null included,
        // makes this cast throw.
        val viewModelStore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
        return viewModelStore
    }
}
