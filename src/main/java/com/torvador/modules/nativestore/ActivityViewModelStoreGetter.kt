/*
 * Zero-argument function object that reads the activity's viewModelStore each time it is invoked,
 * with no caching.
 */
package com.torvador.modules.nativestore

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class ActivityViewModelStoreGetter(private val activity: ComponentActivity) :
    Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override operator fun invoke(): ViewModelStore {
        val viewModelStore: ViewModelStore = activity.viewModelStore
        return viewModelStore
    }
}
