/*
 * Hides the keyboard when the pin action fires.
 */
package com.torvador.ivs.chat.ui

import utils.hideKeyboard

private class PinChatAction(private val chatFragment: ChatFragment): () -> Unit {
    override fun invoke() {
        chatFragment.hideKeyboard()
    }
}
