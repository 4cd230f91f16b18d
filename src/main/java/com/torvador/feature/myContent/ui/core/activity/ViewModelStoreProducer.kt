/*
 * Function object that returns the given activity's ViewModelStore each time it is invoked.
 */
package com.torvador.feature.myContent.ui.core.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer(
    private val componentActivity: ComponentActivity,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = componentActivity.viewModelStore
}
