/*
 * Builds the ChatViewModel scoped to the given fragment, using a custom factory only when a
 * creator is supplied.
 */
package com.torvador.ivs.chat.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torvador.ivs.chat.ui.viewmodel.ChatViewModel
import app.player.ViewModelFactoryAdapter

private class ChatViewModelInitializer(private val fragment: Fragment, private val creator: (() -> ViewModel)?) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // A null creator uses the provider's default factory; otherwise the creator is wrapped in
        // ViewModelFactoryAdapter. Both paths use the fragment's store, which returns its existing
        // ChatViewModel.
        if (creator == null) {
            return ViewModelProvider(fragment).get(ChatViewModel::class.java)
        } else {
            return ViewModelProvider(fragment, ViewModelFactoryAdapter(creator)).get(ChatViewModel::class.java)
        }
    }
}
