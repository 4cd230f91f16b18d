/*
 * Clears the chat room's loading flag and then hides the keyboard when invoked as a callback.
 */
package com.torvador.ivs.chat.ui

import utils.hideKeyboard

internal class ChatAdapterHideProgressListener(
    private val fragment: ChatFragment
) : () -> Unit {

    override fun invoke() {
        with(fragment) {
            chatRoomViewModel.setLoading(false)
            hideKeyboard()
        }
    }
}
