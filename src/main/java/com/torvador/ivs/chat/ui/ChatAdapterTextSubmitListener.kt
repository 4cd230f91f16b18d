/*
 * On text submit, clears the loading flag, sends the text as a message, then hides the keyboard.
 */
package com.torvador.ivs.chat.ui

import utils.hideKeyboard

internal class ChatAdapterTextSubmitListener(
    private val fragment: ChatFragment
) : (String) -> Unit {

    override fun invoke(text: String) {
        with(fragment) {
            chatRoomViewModel.setLoading(false)
            fragment.sendMessage(text)
            hideKeyboard()
        }
    }
}
