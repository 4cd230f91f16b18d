/*
 * Produces the activity's view model on demand, through a factory built from the creator if one is
 * given, otherwise through the default provider.
 */
package com.torvador.ivs.player.ui

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.player.ViewModelFactoryAdapter
import com.torvador.ivs.player.ui.viewModel.ElmeVioViewModel

class ViewModelLazyInitializer(
    private val activity: FragmentActivity,
    private val creator: (() -> ElmeVioViewModel)?
) : () -> ElmeVioViewModel {
    override fun invoke(): ElmeVioViewModel {
        // ViewModelProvider returns any instance already held by the activity's ViewModelStore, so
        // the factory, and with it the creator, runs only when no instance is stored yet.
        return if (creator == null) {
            ViewModelProvider(activity).get(ElmeVioViewModel::class.java)
        } else {
            val factory: ViewModelProvider.Factory = ViewModelFactoryAdapter(creator)
            ViewModelProvider(activity, factory).get(ElmeVioViewModel::class.java)
        }
    }
}
