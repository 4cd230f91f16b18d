/*
 * Exposes the activity's ViewModelStore as a no-argument function, usable wherever a
 * store-producing lambda is expected.
 */
package com.torvador.feature.myContent.ui.core.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class PurchaseListingActivityViewModelStoreProvider(private val activity: ComponentActivity) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
